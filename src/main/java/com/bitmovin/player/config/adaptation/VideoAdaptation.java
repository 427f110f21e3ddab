package com.bitmovin.player.config.adaptation;

import com.bitmovin.player.config.adaptation.data.VideoAdaptationData;

/**
 * A callback that allows custom per-chunk video adaptation to be performed.
 */
public interface VideoAdaptation {

  /**
   * This method will be called before GA is about to download a new video chunk.
   *
   * @param videoAdaptationData the adaptation data object which contains the information of the
   *                            currently selected video bitrate
   * @return the id of the new video track that should be downloaded for the next chunk
   */
  String onVideoAdaptation(VideoAdaptationData videoAdaptationData);
}
