/*
 * Returns a fixed, fully qualified class name string, read by ViewModelKeyProvider.
 */
package app.epaper2;

public final class ViewModelClassNames {

    public static String getKioskViewModelName() {
        return "de.callemex.android.app.epaper.EPaperKioskViewModel";
    }
}
