package app.ticker.inject;

import app.provider.Provider;
import app.provider.Providers;

/**
 * This provides the name of the TickerViewModel class.
 */
public final class TickerViewModelNameProvider implements Provider<String> {

    /**
     * A null name is rejected here instead of being provided.
     */
    public static String provideClassName() {
        return Providers.checkNotNull(TickerViewModelName.className());
    }
}
