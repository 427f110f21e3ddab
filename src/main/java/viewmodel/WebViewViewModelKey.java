/*
 * getName() returns a fixed string naming WebViewViewModel by its fully qualified class name.
 */
package viewmodel;

public final class WebViewViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.viewModel.WebViewViewModel";
  }
}
