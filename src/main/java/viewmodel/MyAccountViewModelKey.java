/*
 * getName() returns a constant string naming MyAccountViewModel by its fully qualified class name.
 */
package viewmodel;

public final class MyAccountViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.viewModel.MyAccountViewModel";
  }
}
