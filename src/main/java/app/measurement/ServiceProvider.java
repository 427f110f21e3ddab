package app.measurement;

import rg.s_2;

public final class ServiceProvider implements dagger.internal.Factory<s_2> {

    @Override
    public s_2 get() {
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
     * Supplies the s_2 binding from createMoshi, calling the module again on every get().
     */
    public static s_2 provideService(MeasurementModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createMoshi());
    }

}
