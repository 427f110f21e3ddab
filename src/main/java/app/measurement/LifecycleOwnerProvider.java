/*
 * Dagger factory for LifecycleOwner that asks MeasurementModule.getProcessLifecycleOwner on each
 * get().
 */
package app.measurement;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerProvider implements dagger.internal.Factory<LifecycleOwner> {

    @Override
    public LifecycleOwner get() {
        return provideLifecycleOwner(component);
    }

    public final MeasurementModule component;

    public LifecycleOwnerProvider(MeasurementModule component) {
        this.component = component;
    }

    public static LifecycleOwnerProvider create(MeasurementModule component) {
        return new LifecycleOwnerProvider(component);
    }

    public static LifecycleOwner provideLifecycleOwner(MeasurementModule component) {
        // A null owner from the module is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getProcessLifecycleOwner());
    }

}
