/*
 * Builds a DefaultImpressionService from eight injected providers, among them SharedPreferences,
 * an HttpClient, a LicenseKey and a Clock. get() reads every provider once, in field order, and
 * passes the values to the static storage method, which constructs a new service per call. create
 * is a static alternative to the constructor, and storage serves callers already holding the
 * values.
 */
package com.bitmovin.player.impression;

import android.content.SharedPreferences;

import com.bitmovin.player.core.HttpClient;
import com.bitmovin.player.core.LicenseKey;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.Clock;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class StorageProvider implements vh.b_2<DefaultImpressionService> {
  /**
   * Field names do not describe the values held; the declared type and position decide where each
   * value lands in the service constructor, starting with this CoroutineScopeProvider.
   */
  private final st.a_2<CoroutineScopeProvider> sourceProvider;

  private final st.a_2<PlaybackStateStore> networkProvider;

  private final st.a_2<PlayerEventEmitter> settingsProvider;

  private final st.a_2<LicenseKey> trackerProvider;

  private final st.a_2<PlayerEnvironment> listenerProvider;

  private final st.a_2<SharedPreferences> preferencesProvider;

  private final st.a_2<HttpClient> loaderProvider;

  private final st.a_2<Clock> cacheProvider;

  public StorageProvider(st.a_2<CoroutineScopeProvider> sourceProvider,
      st.a_2<PlaybackStateStore> networkProvider,
      st.a_2<PlayerEventEmitter> settingsProvider, st.a_2<LicenseKey> trackerProvider,
      st.a_2<PlayerEnvironment> listenerProvider,
      st.a_2<SharedPreferences> preferencesProvider, st.a_2<HttpClient> loaderProvider,
      st.a_2<Clock> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
    this.preferencesProvider = preferencesProvider;
    this.loaderProvider = loaderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultImpressionService get() {
    // Every call invokes get() on all eight providers again, so nothing is cached between calls.
    return storage(sourceProvider.get(), networkProvider.get(), settingsProvider.get(), trackerProvider.get(), listenerProvider.get(), preferencesProvider.get(), loaderProvider.get(), cacheProvider.get());
  }

  public static StorageProvider create(st.a_2<CoroutineScopeProvider> sourceProvider,
      st.a_2<PlaybackStateStore> networkProvider,
      st.a_2<PlayerEventEmitter> settingsProvider, st.a_2<LicenseKey> trackerProvider,
      st.a_2<PlayerEnvironment> listenerProvider,
      st.a_2<SharedPreferences> preferencesProvider, st.a_2<HttpClient> loaderProvider,
      st.a_2<Clock> cacheProvider) {
    return new StorageProvider(sourceProvider, networkProvider, settingsProvider, trackerProvider, listenerProvider, preferencesProvider, loaderProvider, cacheProvider);
  }

  /**
   * Passes its arguments to the service constructor in the same order it receives them: scope
   * provider, state store, event emitter, license key, environment, preferences, HTTP client,
   * clock.
   */
  public static DefaultImpressionService storage(CoroutineScopeProvider source,
      PlaybackStateStore network, PlayerEventEmitter settings, LicenseKey tracker,
      PlayerEnvironment listener, SharedPreferences preferences, HttpClient loader, Clock cache) {
    return new DefaultImpressionService(source, network, settings, tracker, listener, preferences, loader, cache);
  }
}
