package app.auth2;

import app.sso.SSOAccountManager;
import app.util2.SharedPreferencesWrapper;
import link2.LinkHandler;
import signup.SignUpRequirementManager;
import vh.b_2;
import vh.d_2;

public final class RepositoryFactory implements b_2<SignUpRequirementManager> {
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
        return d_2.d(
                authModule.provideUserRepository(prefs, ssoAccountManager, linkHandler)
        );
    }
}
