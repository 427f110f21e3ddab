package app.epaper2;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ViewModelKeyProvider implements Provider<String> {
    public ViewModelKeyProvider() {
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * Supplies the kiosk view model class name, passed through Preconditions.checkNotNull.
     */
    public static String provide() {
        return Preconditions.checkNotNull(ViewModelClassNames.getKioskViewModelName());
    }
}
