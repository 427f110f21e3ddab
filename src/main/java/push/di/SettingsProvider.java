/*
 * Supplies the PushRepository. get() resolves ten providers, and the static provideSettings hands
 * those values, with the stored PushModule, to createPushClient, rejecting a null result. One
 * input is a PushTopicRepository, which TopicStoreProvider produces; here it is held in the field
 * named subscriptionDaoProvider.
 */
package push.di;

import android.content.SharedPreferences;

import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network2.NetworkManager;

import push.PushRepository;
import push.topic.PushTopicRepository;

public final class SettingsProvider implements Factory<PushRepository> {
  private final PushModule module;
  /**
   * host, id and appId are all String providers, so only their constructor positions keep them
   * apart; swapping two of them still compiles and passes the wrong value.
   */
  private final javax.inject.Provider<String> hostProvider;
  private final javax.inject.Provider<String> idProvider;
  private final javax.inject.Provider<NetworkManager> networkClientProvider;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private final javax.inject.Provider<String> appIdProvider;
  private final javax.inject.Provider<DispatcherProvider> uiContextProvider;
  private final javax.inject.Provider<PushTopicRepository> subscriptionDaoProvider;
  private final javax.inject.Provider<ScopeProvider> scopeContextProvider;

  public SettingsProvider(PushModule module, javax.inject.Provider<String> hostProvider, javax.inject.Provider<String> idProvider, javax.inject.Provider<NetworkManager> networkClientProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<String> appIdProvider, javax.inject.Provider<DispatcherProvider> uiContextProvider, javax.inject.Provider<PushTopicRepository> subscriptionDaoProvider, javax.inject.Provider<ScopeProvider> scopeContextProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.idProvider = idProvider;
    this.networkClientProvider = networkClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.appIdProvider = appIdProvider;
    this.uiContextProvider = uiContextProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.scopeContextProvider = scopeContextProvider;
  }

  @Override
  public PushRepository get() {
    // Each call queries every provider again, left to right, before the module runs.
    return provideSettings(module, hostProvider.get(), idProvider.get(), networkClientProvider.get(), preferencesProvider.get(), gsonProvider.get(), appIdProvider.get(), uiContextProvider.get(), subscriptionDaoProvider.get(), scopeContextProvider.get());
  }

  /**
   * Static so that callers with ready values can skip the providers; arguments reach
   * createPushClient in this exact parameter order, including the three Strings.
   */
  public static PushRepository provideSettings(PushModule module, String host, String id,
      NetworkManager networkClient, SharedPreferences preferences, com.google.gson.Gson gson, String appId,
      DispatcherProvider uiContext, PushTopicRepository subscriptionDao, ScopeProvider scopeContext) {
    // Throws instead of returning null if the module gives back no client.
    return Preconditions.checkNotNull(module.createPushClient(host, id, networkClient, preferences, gson, appId, uiContext, subscriptionDao, scopeContext));
  }
}
