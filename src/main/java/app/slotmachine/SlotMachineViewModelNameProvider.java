package app.slotmachine;

import injection.Provider;
import injection.Providers;

public final class SlotMachineViewModelNameProvider implements Provider<String> {
  public static String provideInstance() {
    // The name is wrapped in Providers.checkNotNull before being handed out.
    return Providers.checkNotNull(SlotMachineViewModelName.getName());
  }
}
