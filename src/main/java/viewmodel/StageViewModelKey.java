/*
 * getName() returns a constant string, the fully qualified StageViewModel class name.
 */
package viewmodel;

public final class StageViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.viewModel.StageViewModel";
  }
}
