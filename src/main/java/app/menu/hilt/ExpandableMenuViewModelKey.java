package app.menu.hilt;

import app.providers.Provider;
import app.providers.Providers;

public final class ExpandableMenuViewModelKey implements Provider<String> {

    public ExpandableMenuViewModelKey() {
    }

    /**
     * Key string for the menu view model, taken from ExpandableMenuViewModelName.
     */
    public static String provide() {
        return Providers.of(ExpandableMenuViewModelName.getViewModelName());
    }
}
