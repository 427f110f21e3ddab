package app.auth2;

import app.access.PermissionChecker;
import app.session.SessionRepository;
import vh.b_2;
import vh.d_2;

public final class ConfigFactory implements b_2<PermissionChecker> {
    /**
     * Asks the module for the SSO permission handler and forwards the enabled flag unchanged.
     */
    public static PermissionChecker create(
            AuthModule authModule,
            SessionRepository sessionRepository,
            boolean enabled
    ) {
        return d_2.d(
                authModule.provideSsoPermissionHandler(sessionRepository, enabled)
        );
    }
}
