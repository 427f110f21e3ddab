package app.forceupdate;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ForceUpdateViewModelNameProvider implements Provider<String> {
  public static String provideInstance() {
    // The name is wrapped in Preconditions.checkNotNull before being handed out.
    return Preconditions.checkNotNull(ForceUpdateViewModelName.getName());
  }

  @Override
  public String get() {
    return provideInstance();
  }
}
