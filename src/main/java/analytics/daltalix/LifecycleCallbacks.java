/*
 * Interface with three hooks, initialize, start and stop, each receiving a Context.
 */
package analytics.daltalix;

import android.content.Context;

public interface LifecycleCallbacks {

    void initialize(final Context context);

    void start(final Context context);

    void stop(final Context context);

}
