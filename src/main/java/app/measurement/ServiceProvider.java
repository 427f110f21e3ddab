/*
 * Dagger factory for Moshi: get() delegates to the static provideService with the
 * MeasurementModule captured at construction, and checkNotNullFromProvides turns a null result
 * into a NullPointerException.
 */
package app.measurement;

import com.squareup.moshi.Moshi;

public final class ServiceProvider implements dagger.internal.Factory<Moshi> {

    @Override
    public Moshi get() {
        return provideService(component);
    }

    public final MeasurementModule component;

    public ServiceProvider(MeasurementModule component) {
        this.component = component;
    }

    public static ServiceProvider create(MeasurementModule component) {
        return new ServiceProvider(component);
    }

    /**
     * Supplies the Moshi binding from createMoshi, calling the module again on every get().
     */
    public static Moshi provideService(MeasurementModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createMoshi());
    }

}
