/*
 * getName() returns a constant string, the fully qualified AppWidgetRecyclerViewModel class name.
 */
package widget2;

public final class AppWidgetRecyclerViewModelKey {
  public static String getName() {
    return "de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel";
  }
}
