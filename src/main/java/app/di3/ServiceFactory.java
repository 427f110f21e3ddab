package app.di3;

import app.access.PermissionChecker;
import app.dispatch.DispatcherProvider;
import app.util.ConsentUrlBuilder;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MainActivityIntentFactory> {
    /**
     * Builds a new MainActivityIntentFactory on every call from the three dependencies given;
     * nothing is cached here.
     */
    public static MainActivityIntentFactory create(
            PermissionChecker permissionChecker,
            ConsentUrlBuilder consentUrlBuilder,
            DispatcherProvider dispatcherProvider
    ) {
        return new MainActivityIntentFactory(permissionChecker, consentUrlBuilder, dispatcherProvider);
    }
}
