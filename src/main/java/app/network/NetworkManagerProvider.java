/*
 * Static bridge that has NetworkModule build a NetworkManager from a Gson instance, a
 * DispatcherProvider and an OkHttpClient; get() always throws, so callers must use provide() with
 * the module in hand.
 */
package app.network;

import app.dispatch.DispatcherProvider;

import network2.NetworkManager;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkManagerProvider implements Factory<NetworkManager> {
  @Override
  public NetworkManager get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  public static NetworkManager provide(NetworkModule module,
                                       com.google.gson.Gson gson,
                                       DispatcherProvider dispatcherProvider,
                                       OkHttpClient okHttpClient) {
    // checkNotNull rejects a null manager from the module.
    return Preconditions.checkNotNull(module.provideNetworkManager(gson, dispatcherProvider, okHttpClient));
  }
}
