/*
 * Provides a suspend-style function that yields a wrapped SlotMachineModel, built by passing a
 * form-state loading function to ResultProvider.resolve. get fetches that loader from its provider
 * on each call and delegates to the static proxyProvide, which can also be called directly. A null
 * result from resolve makes Preconditions.checkNotNull throw instead of being returned.
 */
package app.slotmachine;

import app.auth.FormState;
import app.util2.ResultWrapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import slotmachine.SlotMachineModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResultProviderFactory implements Provider<Function1<Continuation<? super ResultWrapper<SlotMachineModel>>, Object>> {
  private final ResultProvider module;
  private final Provider<Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object>> formProvider;

  public ResultProviderFactory(ResultProvider module, Provider<Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object>> formProvider) {
    this.module = module;
    this.formProvider = formProvider;
  }

  @Override
  public Function1<Continuation<? super ResultWrapper<SlotMachineModel>>, Object> get() {
    return proxyProvide(module, formProvider.get());
  }

  public static Function1<Continuation<? super ResultWrapper<SlotMachineModel>>, Object> proxyProvide(
      ResultProvider resultProvider,
      Function1<Continuation<? super ResultWrapper<? extends FormState>>, Object> form) {
    return Preconditions.checkNotNull(resultProvider.resolve(form));
  }
}
