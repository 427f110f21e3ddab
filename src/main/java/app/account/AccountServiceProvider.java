package app.account;

import android.content.Context;

import push.PushRepository;

import app.functional.Lambda1;

import app.functional.Lambda2;

import app.util2.ResultWrapper;

import app.auth.FormState;

import app.environment.Edition;

import support.SupportMail;

import async.SuspendCallback;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AccountServiceProvider implements Factory<Lambda2<Context, SuspendCallback<ResultWrapper<SupportMail>>, Object>> {
  private final SupportMailModule module;
  private final javax.inject.Provider<PushRepository> pushRepositoryProvider;
  private final javax.inject.Provider<Lambda1<SuspendCallback<ResultWrapper<FormState>>, Object>> authRepositoryProvider;
  private final javax.inject.Provider<Edition> editionProvider;

  public AccountServiceProvider(SupportMailModule module, javax.inject.Provider<PushRepository> pushRepositoryProvider, javax.inject.Provider<Lambda1<SuspendCallback<ResultWrapper<FormState>>, Object>> authRepositoryProvider, javax.inject.Provider<Edition> editionProvider) {
    this.module = module;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.editionProvider = editionProvider;
  }

  @Override
  public Lambda2<Context, SuspendCallback<ResultWrapper<SupportMail>>, Object> get() {
    return provideSupportMail(module, pushRepositoryProvider.get(), authRepositoryProvider.get(), editionProvider.get());
  }

  /**
   * Delegates to SupportMailModule; the returned function takes a Context and a SuspendCallback
   * for a ResultWrapper<SupportMail>.
   */
  public static Lambda2<Context, SuspendCallback<ResultWrapper<SupportMail>>, Object> provideSupportMail(
      SupportMailModule module, PushRepository pushRepository,
      Lambda1<SuspendCallback<ResultWrapper<FormState>>, Object> authRepository, Edition edition) {
    // The module is asked again on every call; this class holds no state.
    return Preconditions.checkNotNullFromProvides(module.provideSupportMail(pushRepository, authRepository, edition));
  }
}
