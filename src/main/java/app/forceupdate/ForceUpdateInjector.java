/*
 * Writes the given EmailManager straight into the emailManager field of a ForceUpdateActivity.
 */
package app.forceupdate;

import de.callemex.android.app.update.ForceUpdateActivity;

import app.account.EmailManager;

public final class ForceUpdateInjector {
  public static void setEmailManager(ForceUpdateActivity forceUpdateActivity,
      EmailManager emailManager) {
    forceUpdateActivity.emailManager = emailManager;
  }
}
