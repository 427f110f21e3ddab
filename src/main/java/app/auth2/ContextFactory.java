/*
 * Dagger factory that builds an app.session.SessionRepository through
 * AuthModule.provideWhoAmI4Droid. Its Context and UserAgentInterceptor are fetched afresh on every
 * get().
 */
package app.auth2;

import android.content.Context;
import app.session.SessionRepository;
import network3.UserAgentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<SessionRepository> {
    private final AuthModule authModule;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    public ContextFactory(AuthModule authModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
        this.authModule = authModule;
        this.contextProvider = contextProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    }

    @Override
    public SessionRepository get() {
        return create(authModule, contextProvider.get(), userAgentInterceptorProvider.get());
    }

    public static SessionRepository create(
            AuthModule authModule,
            Context context,
            UserAgentInterceptor userAgentInterceptor
    ) {
        // A null result from the module method throws NullPointerException instead of being
        // returned to the caller.
        return Preconditions.checkNotNullFromProvides(
                authModule.provideWhoAmI4Droid(context, userAgentInterceptor)
        );
    }
}
