/*
 * getName() returns a fixed string, the fully qualified ArticleViewModel class name.
 */
package viewmodel;

public final class ArticleViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.viewModel.ArticleViewModel";
  }
}
