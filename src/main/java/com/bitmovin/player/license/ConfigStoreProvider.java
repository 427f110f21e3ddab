/*
 * Builds an OfflineLicenseManagerImpl from six injected providers covering the coroutine scope,
 * event and error emitters, license key, environment and HTTP client. get() reads each provider
 * once, in field order, and passes the values to the static manager method, which constructs a new
 * manager per call.
 */
package com.bitmovin.player.license;

import com.bitmovin.player.core.HttpClient;
import com.bitmovin.player.core.LicenseKey;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.diagnostics.PlayerErrorEmitter;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;

public final class ConfigStoreProvider implements vh.b_2<OfflineLicenseManagerImpl> {
  /**
   * Field names do not describe the values; each is matched to a manager constructor slot by type
   * and position, this one supplying the CoroutineScopeProvider.
   */
  private final st.a_2<CoroutineScopeProvider> sourceProvider;

  private final st.a_2<PlayerEventEmitter> settingsProvider;

  private final st.a_2<LicenseKey> trackerProvider;

  private final st.a_2<PlayerEnvironment> listenerProvider;

  private final st.a_2<PlayerErrorEmitter> cacheProvider;

  private final st.a_2<HttpClient> loaderProvider;

  public ConfigStoreProvider(st.a_2<CoroutineScopeProvider> sourceProvider,
      st.a_2<PlayerEventEmitter> settingsProvider, st.a_2<LicenseKey> trackerProvider,
      st.a_2<PlayerEnvironment> listenerProvider,
      st.a_2<PlayerErrorEmitter> cacheProvider, st.a_2<HttpClient> loaderProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public OfflineLicenseManagerImpl get() {
    // Calls get() on all six providers again on every call, so no manager or input is cached here.
    return manager(sourceProvider.get(), settingsProvider.get(), trackerProvider.get(), listenerProvider.get(), cacheProvider.get(), loaderProvider.get());
  }

  public static ConfigStoreProvider create(st.a_2<CoroutineScopeProvider> sourceProvider,
      st.a_2<PlayerEventEmitter> settingsProvider, st.a_2<LicenseKey> trackerProvider,
      st.a_2<PlayerEnvironment> listenerProvider,
      st.a_2<PlayerErrorEmitter> cacheProvider, st.a_2<HttpClient> loaderProvider) {
    return new ConfigStoreProvider(sourceProvider, settingsProvider, trackerProvider, listenerProvider, cacheProvider, loaderProvider);
  }

  /**
   * Forwards its arguments unchanged and in order to the manager constructor, for callers that
   * already hold the six values.
   */
  public static OfflineLicenseManagerImpl manager(CoroutineScopeProvider source,
      PlayerEventEmitter settings, LicenseKey tracker, PlayerEnvironment listener,
      PlayerErrorEmitter cache, HttpClient loader) {
    return new OfflineLicenseManagerImpl(source, settings, tracker, listener, cache, loader);
  }
}
