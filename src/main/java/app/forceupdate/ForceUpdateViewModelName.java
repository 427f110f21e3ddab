/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package app.forceupdate;

public final class ForceUpdateViewModelName {
  public static String getName() {
    return "de.callemex.android.app.update.ForceUpdateViewModel";
  }
}
