package app.slotmachine;

import app.auth.FormState;
import app.util2.ResultWrapper;
import kotlin.coroutines.Continuation;
import app.functional.Lambda1;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResultProviderFactory implements Provider<Lambda1<Continuation<ResultWrapper<SlotMachineResult>>, Object>> {
  /**
   * The form lambda is handed to resultProvider.resolve, and that result is wrapped in
   * checkNotNull.
   */
  public static Lambda1<Continuation<ResultWrapper<SlotMachineResult>>, Object> proxyProvide(
      ResultProvider resultProvider,
      Lambda1<Continuation<ResultWrapper<FormState>>, Object> form) {
    return Preconditions.checkNotNull(resultProvider.resolve(form));
  }
}
