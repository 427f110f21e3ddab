/*
 * Builds the support-mail function that the dependency graph hands out, a suspend function seen
 * from Java as a Function2 over a Context and a Continuation. get resolves the push repository,
 * the auth function and the edition from their providers, then passes all three to
 * SupportMailModule.provideSupportMail.
 */
package app.account;

import android.content.Context;

import push.PushRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.util2.ResultWrapper;

import app.auth.FormState;

import app.environment.Edition;

import support.SupportMail;

import kotlin.coroutines.Continuation;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AccountServiceProvider implements Factory<Function2<Context, Continuation<? super ResultWrapper<SupportMail>>, Object>> {
  private final SupportMailModule module;
  private final javax.inject.Provider<PushRepository> pushRepositoryProvider;
  /**
   * Seen from Java, this is a suspend function with no arguments that yields a ResultWrapper of
   * some FormState.
   */
  private final javax.inject.Provider<Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object>> authRepositoryProvider;
  private final javax.inject.Provider<Edition> editionProvider;

  public AccountServiceProvider(SupportMailModule module, javax.inject.Provider<PushRepository> pushRepositoryProvider, javax.inject.Provider<Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object>> authRepositoryProvider, javax.inject.Provider<Edition> editionProvider) {
    this.module = module;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.editionProvider = editionProvider;
  }

  @Override
  public Function2<Context, Continuation<? super ResultWrapper<SupportMail>>, Object> get() {
    // Each call pulls fresh values from the three providers and builds a new function; nothing is
    // cached here.
    return provideSupportMail(module, pushRepositoryProvider.get(), authRepositoryProvider.get(), editionProvider.get());
  }

  public static Function2<Context, Continuation<? super ResultWrapper<SupportMail>>, Object> provideSupportMail(
      SupportMailModule module, PushRepository pushRepository,
      Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object> authRepository, Edition edition) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // function.
    return Preconditions.checkNotNullFromProvides(module.provideSupportMail(pushRepository, authRepository, edition));
  }
}
