/*
 * Returns a constant fully qualified class name, which MainViewModelKeyProvider.getKey() reads.
 */
package app.injection;

public final class MainViewModelName {
    public static String getName() {
        return "de.callemex.android.app.MainViewModel";
    }
}
