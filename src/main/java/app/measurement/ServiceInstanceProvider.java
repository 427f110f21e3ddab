/*
 * Dagger factory for InflatingTileAdapter: get() reads a TrackerFactory from its provider and
 * provideInstance wraps it in a new adapter.
 */
package app.measurement;

import app.quavato.config.IombSessionProvider;

public final class ServiceInstanceProvider implements dagger.internal.Factory<InflatingTileAdapter> {

    @Override
    public InflatingTileAdapter get() {
        // In MeasurementComponent the provider yields a new SetupFactory each time, so every get()
        // here builds an adapter around a new factory.
        return provideInstance(setupFactoryProvider.get());
    }

    public final javax.inject.Provider<IombSessionProvider.TrackerFactory> setupFactoryProvider;

    public ServiceInstanceProvider(javax.inject.Provider<IombSessionProvider.TrackerFactory> setupFactoryProvider) {
        this.setupFactoryProvider = setupFactoryProvider;
    }

    public static ServiceInstanceProvider create(javax.inject.Provider<IombSessionProvider.TrackerFactory> setupFactoryProvider) {
        return new ServiceInstanceProvider(setupFactoryProvider);
    }

    /**
     * No null check is made on the factory before it is passed to the constructor.
     */
    public static InflatingTileAdapter provideInstance(IombSessionProvider.TrackerFactory setupFactory) {
        return new InflatingTileAdapter(setupFactory);
    }

}
