package app.menu.hilt;

import de.callemex.android.app.menu.MenuFragment;

/**
 * Contract cast onto the generated component by HiltMenuFragment.inject() to inject a MenuFragment
 * instance.
 */
public interface MenuFragmentInjector {

    void injectMenuFragment(MenuFragment menuFragment);
}
