package app.epaper2;

import app.landerix.Provider;
import app.landerix.Providers;

public final class ViewModelKeyProvider implements Provider<String> {

    /**
     * Supplies the kiosk view model class name, passed through Providers.checkNotNull.
     */
    public static String provide() {
        return Providers.checkNotNull(ViewModelClassNames.getKioskViewModelName());
    }
}
