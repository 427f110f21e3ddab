/*
 * Dagger-style Provider that hands out the fixed view model name from ExpandableMenuViewModelName.
 * get() and the static provide() return the same value, and provide() throws if that name is ever
 * null.
 */
package app.menu.hilt;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExpandableMenuViewModelKey implements Provider<String> {

    public ExpandableMenuViewModelKey() {
    }

    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        // checkNotNullFromProvides throws a NullPointerException rather than let a null name into
        // the graph.
        return Preconditions.checkNotNullFromProvides(ExpandableMenuViewModelName.getViewModelName());
    }
}
