/*
 * getName() returns a fixed string, the fully qualified MenuViewModel class name.
 */
package viewmodel;

public final class MenuViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.viewModel.MenuViewModel";
  }
}
