/*
 * Picks the display label for a Quality or a Track: the object's own getLabel() is used unless a
 * SourceConfig is given and its LabelingConfig has a labeler for that kind of object that returns
 * non-null. getLabel does the type check and the fallback, and getCustomLabel asks at most one
 * labeler.
 */
package com.bitmovin.player.utils;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.media.LabelingConfig;
import com.bitmovin.player.api.media.Quality;
import com.bitmovin.player.api.media.Track;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.source.SourceConfig;

public class TrackLabels {

  /**
   * Any other object type throws IllegalArgumentException before sourceConfig is looked at, even
   * when sourceConfig is null.
   */
  public static String getLabel(@Nullable SourceConfig sourceConfig, Object track) {
    String label;
    if (track instanceof Quality) {
      label = ((Quality)track).getLabel();
    } else if (track instanceof Track) {
      label = ((Track)track).getLabel();
    } else {
      throw new IllegalArgumentException("The argument is not of the right type");
    }

    if (sourceConfig == null) {
      return label;
    }

    // Expects getLabelingConfig() to be non-null, since getCustomLabel calls its getters directly.
    String customLabel = getCustomLabel(track, sourceConfig.getLabelingConfig());

    return customLabel != null ? customLabel : label;
  }

  /**
   * Branches are tried in order: audio track, subtitle track, video quality, audio quality. A
   * matching type with no labeler falls through to null, so getLabel keeps the default label.
   */
  private static String getCustomLabel(Object track, LabelingConfig labelingConfig) {
    if (track instanceof com.bitmovin.player.api.media.audio.AudioTrack
            && labelingConfig.getAudioLabeler() != null) {
      return labelingConfig.getAudioLabeler()
              .getAudioLabel((com.bitmovin.player.api.media.audio.AudioTrack) track);
    } else if (track instanceof com.bitmovin.player.api.media.subtitle.SubtitleTrack
            && labelingConfig.getSubtitleLabeler() != null) {
      return labelingConfig.getSubtitleLabeler()
              .getSubtitleLabel((com.bitmovin.player.api.media.subtitle.SubtitleTrack) track);
    } else if (track instanceof VideoQuality
            && labelingConfig.getVideoQualityLabeler() != null) {
      return labelingConfig.getVideoQualityLabeler()
              .getVideoQualityLabel((VideoQuality) track);
    } else if (track instanceof AudioQuality
            && labelingConfig.getAudioQualityLabeler() != null) {
      return labelingConfig.getAudioQualityLabeler()
              .getAudioQualityLabel((AudioQuality) track);
    }
    return null;
  }
}
