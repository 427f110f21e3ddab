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

import providers.InstanceProvider;

import providers.Providers;

public final class AccountServiceProvider implements InstanceProvider<Lambda2<Context, SuspendCallback<ResultWrapper<SupportMail>>, Object>> {
  /**
   * Delegates to SupportMailModule; the returned function takes a Context and a SuspendCallback
   * for a ResultWrapper<SupportMail>.
   */
  public static Lambda2<Context, SuspendCallback<ResultWrapper<SupportMail>>, Object> provideSupportMail(
      SupportMailModule module, PushRepository pushRepository,
      Lambda1<SuspendCallback<ResultWrapper<FormState>>, Object> authRepository, Edition edition) {
    // The module is asked again on every call; this class holds no state.
    return Providers.of(module.provideSupportMail(pushRepository, authRepository, edition));
  }
}
