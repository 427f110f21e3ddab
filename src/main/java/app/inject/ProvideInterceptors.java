package app.inject;

import java.util.ArrayList;

import network3.ServerTimeInterceptor;

import okhttp3.Interceptor;

/**
 * The given interceptor goes to AppModule; the resulting list passes vh.d_2.d.
 */
public final class ProvideInterceptors implements vh.b_2<ArrayList<Interceptor>> {
  public static ArrayList<Interceptor> provide(ServerTimeInterceptor serverTimeInterceptor) {
    return vh.d_2.d(AppModule.Companion.provideInterceptors(serverTimeInterceptor));
  }
}
