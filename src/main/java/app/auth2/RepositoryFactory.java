package app.auth2;

import app.sso.SSOAccountManager;
import app.util2.SharedPreferencesWrapper;
import link2.LinkHandler;
import signup.SignUpRequirementManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SignUpRequirementManager> {
    /**
     * Gets the SignUpRequirementManager from AuthModule.provideUserRepository and forwards the
     * three dependencies in the same order.
     */
    public static SignUpRequirementManager create(
            AuthModule authModule,
            SharedPreferencesWrapper prefs,
            SSOAccountManager ssoAccountManager,
            LinkHandler linkHandler
    ) {
        return Preconditions.checkNotNullFromProvides(
                authModule.provideUserRepository(prefs, ssoAccountManager, linkHandler)
        );
    }
}
