/*
 * Contract the activity component fulfils so that MainActivityHolder can inject a MainActivity.
 */
package app.injection;

import de.callemex.android.app.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
