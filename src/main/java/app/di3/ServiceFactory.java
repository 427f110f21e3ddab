package app.di3;

import app.access.PermissionChecker;
import app.dispatch.DispatcherProvider;
import app.util.ConsentUrlBuilder;
import vh.b_2;

public final class ServiceFactory implements b_2<MainActivityIntentFactory> {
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
