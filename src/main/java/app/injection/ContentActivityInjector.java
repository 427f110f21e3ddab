/*
 * Contract the activity component fulfils so that ContentActivityHolder can inject a
 * ContentActivity.
 */
package app.injection;

import de.callemex.android.app.ContentActivity;

public interface ContentActivityInjector {
    void injectContentActivity(ContentActivity contentActivity);
}
