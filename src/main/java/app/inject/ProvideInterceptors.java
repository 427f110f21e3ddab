package app.inject;

import java.util.ArrayList;

import network3.ServerTimeInterceptor;

import okhttp3.Interceptor;

/**
 * The given interceptor goes to AppModule; the resulting list passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideInterceptors implements dagger.internal.Factory<ArrayList<Interceptor>> {
  public static ArrayList<Interceptor> provide(ServerTimeInterceptor serverTimeInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideInterceptors(serverTimeInterceptor));
  }
}
