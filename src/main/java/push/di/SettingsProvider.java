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
  /**
   * Forwards all arguments in declared order to createPushClient. host, id and appId are all
   * Strings, so a swapped order still compiles.
   */
  public static PushRepository provideSettings(PushModule module, String host, String id,
      NetworkManager networkClient, SharedPreferences preferences, com.google.gson.Gson gson, String appId,
      DispatcherProvider uiContext, PushTopicRepository subscriptionDao, ScopeProvider scopeContext) {
    return Preconditions.checkNotNull(module.createPushClient(host, id, networkClient, preferences, gson, appId, uiContext, subscriptionDao, scopeContext));
  }
}
