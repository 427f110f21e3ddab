/*
 * Builds WebVttThumbnailTrackParser objects from a ThumbnailLoader, a ThumbnailParser and a
 * SourceEventEmitter; get() reads the three holders in that order and newInstance constructs a new
 * parser each time.
 */
package com.bitmovin.player.providers;

import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.thumbnail.ThumbnailLoader;

public final class PlayerComponentFactory implements vh.b_2<WebVttThumbnailTrackParser> {
  /**
   * Going by type, playbackProvider supplies the ThumbnailLoader, configProvider the
   * ThumbnailParser and sessionProvider the SourceEventEmitter, which newInstance receives as
   * deficiencyService.
   */
  private final st.a_2<ThumbnailLoader> playbackProvider;

  private final st.a_2<ThumbnailParser> configProvider;

  private final st.a_2<SourceEventEmitter> sessionProvider;

  public PlayerComponentFactory(st.a_2<ThumbnailLoader> playbackProvider,
      st.a_2<ThumbnailParser> configProvider, st.a_2<SourceEventEmitter> sessionProvider) {
    this.playbackProvider = playbackProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public WebVttThumbnailTrackParser get() {
    // No parser is cached; every call yields a separate object.
    return newInstance(playbackProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static PlayerComponentFactory create(st.a_2<ThumbnailLoader> playbackProvider,
      st.a_2<ThumbnailParser> configProvider, st.a_2<SourceEventEmitter> sessionProvider) {
    return new PlayerComponentFactory(playbackProvider, configProvider, sessionProvider);
  }

  public static WebVttThumbnailTrackParser newInstance(ThumbnailLoader thumbnailLoader,
      ThumbnailParser thumbnailParser, SourceEventEmitter deficiencyService) {
    return new WebVttThumbnailTrackParser(thumbnailLoader, thumbnailParser, deficiencyService);
  }
}
