/*
 * Returns a constant string: the fully qualified class name of SocialElementRecyclerViewModel.
 */
package social;

public final class SocialElementRecyclerViewModelKey {
  public static String getName() {
    return "de.callemex.android.core.social.SocialElementRecyclerViewModel";
  }
}
