/*
 * Builds a DefaultDateRangeMetadataTranslator from eight injected providers. get() reads each
 * provider once, in field order, and passes the values to the static translator method, which
 * constructs a new translator on every call. create is a static alternative to the constructor,
 * and translator serves callers that already hold all eight values.
 */
package com.bitmovin.player.factory;

import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.scope.Scheduler;
import com.bitmovin.player.state.SourceStore3;

public final class ConfigProvider implements vh.b_2<DefaultDateRangeMetadataTranslator> {
  /**
   * Each value reaches the translator by position alone: keyProvider supplies the String,
   * networkProvider the CoroutineScopeProvider, settingsProvider the SourceStore3, and the rest
   * follow the same order as the translator parameters.
   */
  private final st.a_2<String> keyProvider;

  private final st.a_2<CoroutineScopeProvider> networkProvider;

  private final st.a_2<SourceStore3> settingsProvider;

  private final st.a_2<SourceEmitter> trackerProvider;

  private final st.a_2<PlayerEngine> sourceProvider;

  private final st.a_2<Scheduler<MetadataHolder>> loaderProvider;

  private final st.a_2<DateRangeMetadataParser> listenerProvider;

  private final st.a_2<SourceEventEmitter> cacheProvider;

  public ConfigProvider(st.a_2<String> keyProvider,
      st.a_2<CoroutineScopeProvider> networkProvider,
      st.a_2<SourceStore3> settingsProvider, st.a_2<SourceEmitter> trackerProvider,
      st.a_2<PlayerEngine> sourceProvider,
      st.a_2<Scheduler<MetadataHolder>> loaderProvider,
      st.a_2<DateRangeMetadataParser> listenerProvider,
      st.a_2<SourceEventEmitter> cacheProvider) {
    this.keyProvider = keyProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.listenerProvider = listenerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultDateRangeMetadataTranslator get() {
    // Nothing is cached here; every call invokes get() on all eight providers again before
    // building.
    return translator(keyProvider.get(), networkProvider.get(), settingsProvider.get(), trackerProvider.get(), sourceProvider.get(), loaderProvider.get(), listenerProvider.get(), cacheProvider.get());
  }

  public static ConfigProvider create(st.a_2<String> keyProvider,
      st.a_2<CoroutineScopeProvider> networkProvider,
      st.a_2<SourceStore3> settingsProvider, st.a_2<SourceEmitter> trackerProvider,
      st.a_2<PlayerEngine> sourceProvider,
      st.a_2<Scheduler<MetadataHolder>> loaderProvider,
      st.a_2<DateRangeMetadataParser> listenerProvider,
      st.a_2<SourceEventEmitter> cacheProvider) {
    return new ConfigProvider(keyProvider, networkProvider, settingsProvider, trackerProvider, sourceProvider, loaderProvider, listenerProvider, cacheProvider);
  }

  /**
   * Passes its arguments to the translator constructor in the order received, so a caller's
   * argument order alone decides which value fills which slot.
   */
  public static DefaultDateRangeMetadataTranslator translator(String key,
      CoroutineScopeProvider network, SourceStore3 settings, SourceEmitter tracker,
      PlayerEngine source, Scheduler<MetadataHolder> loader, DateRangeMetadataParser listener,
      SourceEventEmitter cache) {
    return new DefaultDateRangeMetadataTranslator(key, network, settings, tracker, source, loader, listener, cache);
  }
}
