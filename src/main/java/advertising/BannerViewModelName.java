/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package advertising;

public final class BannerViewModelName {
  public static String getName() {
    return "de.callemex.android.core.ads.BannerViewModel";
  }
}
