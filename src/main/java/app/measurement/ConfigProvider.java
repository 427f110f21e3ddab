/*
 * Dagger factory that builds a Tracker from an Environment and a ConfigHolder, both pulled from
 * their providers on each get(). Unlike the module-backed factories, provideConfig constructs the
 * Tracker itself and has no null check.
 */
package app.measurement;

import config.ConfigHolder;

public final class ConfigProvider implements dagger.internal.Factory<Tracker> {

    @Override
    public Tracker get() {
        // A new Tracker is built on every call; MeasurementComponent gets reuse only through the
        // provider it wraps this in.
        return provideConfig(environmentProvider.get(), configHolderProvider.get());
    }

    public final javax.inject.Provider<Environment> environmentProvider;
    public final javax.inject.Provider<ConfigHolder> configHolderProvider;

    public ConfigProvider(javax.inject.Provider<Environment> environmentProvider,
                          javax.inject.Provider<ConfigHolder> configHolderProvider) {
        this.environmentProvider = environmentProvider;
        this.configHolderProvider = configHolderProvider;
    }

    public static ConfigProvider create(javax.inject.Provider<Environment> environmentProvider,
                                        javax.inject.Provider<ConfigHolder> configHolderProvider) {
        return new ConfigProvider(environmentProvider, configHolderProvider);
    }

    /**
     * Static so the component can build a Tracker without a factory instance.
     */
    public static Tracker provideConfig(Environment environment, ConfigHolder holder) {
        return new Tracker(environment, holder);
    }

}
