package app.injection;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MainViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return getKey();
    }

    /**
     * Returns the view model name through Preconditions.checkNotNull, so a null name is rejected.
     */
    public static String getKey() {
        return Preconditions.checkNotNull(MainViewModelName.getName());
    }
}
