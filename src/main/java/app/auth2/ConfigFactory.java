package app.auth2;

import app.access.PermissionChecker;
import app.session.SessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<PermissionChecker> {
    /**
     * Asks the module for the SSO permission handler and forwards the enabled flag unchanged.
     */
    public static PermissionChecker create(
            AuthModule authModule,
            SessionRepository sessionRepository,
            boolean enabled
    ) {
        return Preconditions.checkNotNullFromProvides(
                authModule.provideSsoPermissionHandler(sessionRepository, enabled)
        );
    }
}
