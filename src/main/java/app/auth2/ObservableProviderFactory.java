/*
 * Dagger factory for a Kotlin Function1 that maps a Continuation to Object, the JVM form of a
 * suspending function with no parameters. get() fetches an SSOAccountManager and a
 * DispatcherProvider and hands them to the static proxy below.
 */
package app.auth2;

import app.auth.FormState;
import app.dispatch.DispatcherProvider;
import app.sso.SSOAccountManager;
import app.util2.ResultWrapper;
import kotlin.jvm.functions.Function1;

public final class ObservableProviderFactory implements dagger.internal.Factory<Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends FormState>>, Object>> {
  private final AuthModule instance;
  private final javax.inject.Provider<SSOAccountManager> ssoManagerProvider;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

  public ObservableProviderFactory(AuthModule instance, javax.inject.Provider<SSOAccountManager> ssoManagerProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    this.instance = instance;
    this.ssoManagerProvider = ssoManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends FormState>>, Object> get() {
    // Both providers are resolved, and the module is called, on every get(); this class keeps no
    // earlier result.
    return proxyProvideObservableProvider(instance, ssoManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegates to AuthModule.provideGetUserUseCase and passes the result through
   * Preconditions.checkNotNullFromProvides before returning it.
   */
  public static Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends FormState>>, Object> proxyProvideObservableProvider(
      AuthModule instance, SSOAccountManager ssoManager, DispatcherProvider dispatcher) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetUserUseCase(ssoManager, dispatcher));
  }
}
