/*
 * Dagger factory for the ConfigHolder binding: get() calls provideConfigHolder, which takes the
 * value from MeasurementModule.createLogger and throws a NullPointerException through
 * checkNotNullFromProvides if it is null.
 */
package app.measurement;

import config.ConfigHolder;

public final class ServiceHolderProvider implements dagger.internal.Factory<ConfigHolder> {

    @Override
    public ConfigHolder get() {
        return provideConfigHolder(component);
    }

    public final MeasurementModule component;

    public ServiceHolderProvider(MeasurementModule component) {
        this.component = component;
    }

    public static ServiceHolderProvider create(MeasurementModule component) {
        return new ServiceHolderProvider(component);
    }

    public static ConfigHolder provideConfigHolder(MeasurementModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createLogger());
    }

}
