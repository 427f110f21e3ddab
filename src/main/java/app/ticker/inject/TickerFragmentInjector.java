/*
 * Component contract that performs member injection into a ticker fragment.
 */
package app.ticker.inject;

import de.callemex.android.app.ticker.TickerFragment;

public interface TickerFragmentInjector {

    void injectFragment(TickerFragment fragment);
}
