package app.forceupdate;

import injection.Provider;
import injection.Providers;

public final class ForceUpdateViewModelNameProvider implements Provider<String> {
  public static String provideInstance() {
    // The name is wrapped in Providers.checkNotNull before being handed out.
    return Providers.checkNotNull(ForceUpdateViewModelName.getName());
  }
}
