package app.inject;

import java.util.ArrayList;

import network3.UserAgentInterceptor;

import okhttp3.Interceptor;

/**
 * Forwards all five interceptors to AppModule in this argument order; any ordering of the list
 * comes from that call.
 */
public final class ProvideInterceptorsFull implements dagger.internal.Factory<ArrayList<Interceptor>> {
  public static ArrayList<Interceptor> provide(
      UserAgentInterceptor userAgentInterceptor, StageAuthInterceptor stageInterceptor,
      LeanConverterAuthInterceptor leanConverterInterceptor,
      AppDeliveryAuthInterceptor authInterceptor, CookieInterceptor cookieInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideInterceptorsFull(userAgentInterceptor, stageInterceptor,
        leanConverterInterceptor, authInterceptor, cookieInterceptor));
  }
}
