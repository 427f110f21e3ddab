package app.forceupdate;

import de.callemex.android.app.update.ForceUpdateActivity;

import app.account.EmailManager;

public final class ForceUpdateInjector {
  public static void setViewModel(ForceUpdateActivity forceUpdateActivityInjected,
      EmailManager viewModel) {
    // Writes the field directly, so emailManager must stay non-private.
    forceUpdateActivityInjected.emailManager = viewModel;
  }
}
