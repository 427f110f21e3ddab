/*
 * Dagger factory that produces a PermissionChecker from AuthModule.provideSsoPermissionHandler. It
 * feeds the module a SessionRepository and an enabled flag taken from providers on every get().
 */
package app.auth2;

import app.access.PermissionChecker;
import app.session.SessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<PermissionChecker> {
    private final AuthModule authModule;
    private final javax.inject.Provider<SessionRepository> sessionRepositoryProvider;
    private final javax.inject.Provider<Boolean> enabledProvider;

    public ConfigFactory(AuthModule authModule, javax.inject.Provider<SessionRepository> sessionRepositoryProvider, javax.inject.Provider<Boolean> enabledProvider) {
        this.authModule = authModule;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public PermissionChecker get() {
        // The Boolean from enabledProvider is unboxed for create, so a null value throws
        // NullPointerException before the module is called.
        return create(authModule, sessionRepositoryProvider.get(), enabledProvider.get());
    }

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
