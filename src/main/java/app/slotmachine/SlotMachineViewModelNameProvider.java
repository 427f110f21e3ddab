package app.slotmachine;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SlotMachineViewModelNameProvider implements Provider<String> {
  @Override
  public String get() {
    return provideInstance();
  }

  public static String provideInstance() {
    // The name is wrapped in Preconditions.checkNotNull before being handed out.
    return Preconditions.checkNotNull(SlotMachineViewModelName.getName());
  }
}
