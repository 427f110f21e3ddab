/*
 * Dagger factory for the list of application interceptors. Each get call takes one instance from
 * each of the five providers and hands them to AppModule, which puts a new
 * ContentServerInterceptor in front, so the list holds six entries. A new list is built on every
 * call.
 */
package app.inject;

import java.util.ArrayList;

import network3.UserAgentInterceptor;

import okhttp3.Interceptor;

/**
 * Forwards all five interceptors to AppModule in this argument order; any ordering of the list
 * comes from that call.
 */
public final class ProvideApplicationInterceptors implements dagger.internal.Factory<ArrayList<Interceptor>> {
  /**
   * One provider per interceptor; get calls each of them once.
   */
  private final javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider;
  private final javax.inject.Provider<StageAuthInterceptor> stageInterceptorProvider;
  private final javax.inject.Provider<LeanConverterAuthInterceptor> leanConverterInterceptorProvider;
  private final javax.inject.Provider<AppDeliveryAuthInterceptor> authInterceptorProvider;
  private final javax.inject.Provider<CookieInterceptor> cookieInterceptorProvider;

  public ProvideApplicationInterceptors(javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider, javax.inject.Provider<StageAuthInterceptor> stageInterceptorProvider, javax.inject.Provider<LeanConverterAuthInterceptor> leanConverterInterceptorProvider, javax.inject.Provider<AppDeliveryAuthInterceptor> authInterceptorProvider, javax.inject.Provider<CookieInterceptor> cookieInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.stageInterceptorProvider = stageInterceptorProvider;
    this.leanConverterInterceptorProvider = leanConverterInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
  }

  @Override
  public ArrayList<Interceptor> get() {
    // The providers are called in this order, the same order as the parameters of provide, so any
    // work they do when creating an instance also happens in this order.
    return provide(userAgentInterceptorProvider.get(), stageInterceptorProvider.get(), leanConverterInterceptorProvider.get(), authInterceptorProvider.get(), cookieInterceptorProvider.get());
  }

  public static ArrayList<Interceptor> provide(
      UserAgentInterceptor userAgentInterceptor, StageAuthInterceptor stageInterceptor,
      LeanConverterAuthInterceptor leanConverterInterceptor,
      AppDeliveryAuthInterceptor authInterceptor, CookieInterceptor cookieInterceptor) {
    // The returned order is content server, user agent, stage, lean converter, app delivery,
    // cookie, and OkHttp runs application interceptors in list order. checkNotNullFromProvides
    // throws if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideApplicationInterceptors(userAgentInterceptor, stageInterceptor,
        leanConverterInterceptor, authInterceptor, cookieInterceptor));
  }
}
