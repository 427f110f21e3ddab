/*
 * Holds the single fixed dotted name string that ExpandableMenuViewModelKey supplies as its
 * provided value.
 */
package app.menu.hilt;

public final class ExpandableMenuViewModelName {

    public static String getViewModelName() {
        return "de.callemex.android.app.menu.ExpandableMenuViewModel";
    }
}
