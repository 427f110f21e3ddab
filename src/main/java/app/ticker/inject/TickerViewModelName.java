/*
 * Holds the fully qualified ViewModel class name as a fixed string.
 */
package app.ticker.inject;

public final class TickerViewModelName {

    public static String className() {
        return "de.callemex.android.app.ticker.TickerViewModel";
    }
}
