package app.injection;

import app.landerix.Provider;
import app.landerix.Providers;

public final class MainViewModelKeyProvider implements Provider<String> {
    /**
     * Returns the view model name through Providers.checkNotNull, so a null name is rejected.
     */
    public static String getKey() {
        return Providers.checkNotNull(MainViewModelName.getName());
    }
}
