/*
 * Callback that decides whether a given subtitle track is forced.
 */
package com.bitmovin.player.config.track;

@SuppressWarnings("WeakerAccess")
public interface ForcedSubtitleCallback {

    boolean isForcedSubtitle(SubtitleTrack subtitleTrack);
}
