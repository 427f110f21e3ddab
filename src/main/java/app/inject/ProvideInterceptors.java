/*
 * Dagger factory for the interceptor list. Each get() obtains a ServerTimeInterceptor from its
 * provider and passes it to the static provide, which gets the list from the module's companion.
 */
package app.inject;

import java.util.ArrayList;

import network3.ServerTimeInterceptor;

import okhttp3.Interceptor;

/**
 * The given interceptor goes to AppModule; the resulting list passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideInterceptors implements dagger.internal.Factory<ArrayList<Interceptor>> {
  private final javax.inject.Provider<ServerTimeInterceptor> serverTimeInterceptorProvider;

  public ProvideInterceptors(javax.inject.Provider<ServerTimeInterceptor> serverTimeInterceptorProvider) {
    this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
  }

  @Override
  public ArrayList<Interceptor> get() {
    return provide(serverTimeInterceptorProvider.get());
  }

  public static ArrayList<Interceptor> provide(ServerTimeInterceptor serverTimeInterceptor) {
    // A null list from the module fails here with an exception instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideInterceptors(serverTimeInterceptor));
  }
}
