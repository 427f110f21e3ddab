/*
 * Forwards each lifecycle call (initialize, start, stop) to every entry of modules in array order,
 * so the composite can stand in for all of them as one LifecycleCallbacks. The array is fixed when
 * the object is built and holds one module.
 */
package analytics.daltalix;

import android.content.Context;

import de.daltalix.lib.i_2;

public final class CompositeModule implements LifecycleCallbacks {

    public final LifecycleCallbacks[] modules = new LifecycleCallbacks[] {
            new i_2()
    };

    @Override
    public void initialize(Context context) {
        for (LifecycleCallbacks cb : modules) {
            cb.initialize(context);
        }
    }

    @Override
    public void start(final Context context) {
        for (LifecycleCallbacks cb : modules) {
            cb.start(context);
        }
    }

    @Override
    public void stop(final Context context) {
        for (LifecycleCallbacks cb : modules) {
            cb.stop(context);
        }
    }
}
