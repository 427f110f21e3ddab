/*
 * Dagger factory that builds a SignUpRequirementManager through AuthModule.provideUserRepository.
 * It uses a SharedPreferencesWrapper, an SSOAccountManager and a LinkHandler, each taken from its
 * provider on every get().
 */
package app.auth2;

import app.sso.SSOAccountManager;
import app.util2.SharedPreferencesWrapper;
import link2.LinkHandler;
import signup.SignUpRequirementManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SignUpRequirementManager> {
    private final AuthModule authModule;
    private final javax.inject.Provider<SharedPreferencesWrapper> prefsProvider;
    private final javax.inject.Provider<SSOAccountManager> ssoAccountManagerProvider;
    private final javax.inject.Provider<LinkHandler> linkHandlerProvider;

    public RepositoryFactory(AuthModule authModule, javax.inject.Provider<SharedPreferencesWrapper> prefsProvider, javax.inject.Provider<SSOAccountManager> ssoAccountManagerProvider, javax.inject.Provider<LinkHandler> linkHandlerProvider) {
        this.authModule = authModule;
        this.prefsProvider = prefsProvider;
        this.ssoAccountManagerProvider = ssoAccountManagerProvider;
        this.linkHandlerProvider = linkHandlerProvider;
    }

    @Override
    public SignUpRequirementManager get() {
        return create(authModule, prefsProvider.get(), ssoAccountManagerProvider.get(), linkHandlerProvider.get());
    }

    public static SignUpRequirementManager create(
            AuthModule authModule,
            SharedPreferencesWrapper prefs,
            SSOAccountManager ssoAccountManager,
            LinkHandler linkHandler
    ) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException, so
        // callers of create never receive null.
        return Preconditions.checkNotNullFromProvides(
                authModule.provideUserRepository(prefs, ssoAccountManager, linkHandler)
        );
    }
}
