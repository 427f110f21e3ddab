/*
 * Dagger factory that constructs MainActivityIntentFactory directly from a PermissionChecker, a
 * ConsentUrlBuilder and a DispatcherProvider. All three are fetched from their providers on each
 * get().
 */
package app.di3;

import app.access.PermissionChecker;
import app.dispatch.DispatcherProvider;
import app.util.ConsentUrlBuilder;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MainActivityIntentFactory> {
    private final javax.inject.Provider<PermissionChecker> permissionCheckerProvider;
    private final javax.inject.Provider<ConsentUrlBuilder> consentUrlBuilderProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    public ServiceFactory(javax.inject.Provider<PermissionChecker> permissionCheckerProvider, javax.inject.Provider<ConsentUrlBuilder> consentUrlBuilderProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.consentUrlBuilderProvider = consentUrlBuilderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public MainActivityIntentFactory get() {
        return create(permissionCheckerProvider.get(), consentUrlBuilderProvider.get(), dispatcherProviderProvider.get());
    }

    public static MainActivityIntentFactory create(
            PermissionChecker permissionChecker,
            ConsentUrlBuilder consentUrlBuilder,
            DispatcherProvider dispatcherProvider
    ) {
        // Calls the constructor itself rather than a module method, so no null check is needed:
        // new never yields null.
        return new MainActivityIntentFactory(permissionChecker, consentUrlBuilder, dispatcherProvider);
    }
}
