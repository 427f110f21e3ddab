/*
 * Dagger factory for Environment. get() reads a Context, an InflatingTileAdapter and a
 * ConfigHolder from their providers and passes them to provideEnvironment, which constructs a new
 * Environment with no null check.
 */
package app.measurement;

import android.content.Context;

import config.ConfigHolder;

public final class ContextProvider implements dagger.internal.Factory<Environment> {

    @Override
    public Environment get() {
        return provideEnvironment(contextProvider.get(), serviceProvider.get(), configHolderProvider.get());
    }

    public final javax.inject.Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies an InflatingTileAdapter; in MeasurementComponent it is the
     * provider built from ServiceInstanceProvider.
     */
    public final javax.inject.Provider<InflatingTileAdapter> serviceProvider;
    public final javax.inject.Provider<ConfigHolder> configHolderProvider;

    public ContextProvider(javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<InflatingTileAdapter> serviceProvider,
                           javax.inject.Provider<ConfigHolder> configHolderProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.configHolderProvider = configHolderProvider;
    }

    public static ContextProvider create(javax.inject.Provider<Context> contextProvider,
                                         javax.inject.Provider<InflatingTileAdapter> serviceProvider,
                                         javax.inject.Provider<ConfigHolder> configHolderProvider) {
        return new ContextProvider(contextProvider, serviceProvider, configHolderProvider);
    }

    /**
     * Every call constructs a separate Environment, so nothing is shared between two get() calls
     * on this factory unless the caller caches the result.
     */
    public static Environment provideEnvironment(Context context, InflatingTileAdapter serviceInstance, ConfigHolder holder) {
        return new Environment(context, serviceInstance, holder);
    }

}
