/*
 * Supplies that class name through the Provider interface; get delegates to the static method,
 * which rejects a null name.
 */
package app.ticker.inject;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * This provides the name of the TickerViewModel class.
 */
public final class TickerViewModelNameProvider implements Provider<String> {

    public static String provideClassName() {
        return Preconditions.checkNotNull(TickerViewModelName.className());
    }

    @Override
    public String get() {
        return provideClassName();
    }
}
