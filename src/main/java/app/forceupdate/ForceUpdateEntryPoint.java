/*
 * Injection hook that ForceUpdateBaseActivity calls on its generated component.
 */
package app.forceupdate;

import de.callemex.android.app.update.ForceUpdateActivity;

public interface ForceUpdateEntryPoint {
  void injectActivity(ForceUpdateActivity forceUpdateActivity);
}
