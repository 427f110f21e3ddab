package app.slotmachine;

import app.auth.FormState;
import app.util2.ResultWrapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import slotmachine.SlotMachineModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResultProviderFactory implements Provider<Function1<Continuation<ResultWrapper<SlotMachineModel>>, Object>> {
  /**
   * The form lambda is handed to resultProvider.resolve, and that result is wrapped in
   * checkNotNull.
   */
  public static Function1<Continuation<ResultWrapper<SlotMachineModel>>, Object> proxyProvide(
      ResultProvider resultProvider,
      Function1<Continuation<ResultWrapper<FormState>>, Object> form) {
    return Preconditions.checkNotNull(resultProvider.resolve(form));
  }
}
