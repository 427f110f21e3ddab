package app.auth2;

import android.content.Context;
import app.session.SessionRepository;
import network3.UserAgentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<SessionRepository> {
    /**
     * Produces app.session.SessionRepository from a Context and the UserAgentInterceptor through
     * provideWhoAmI4Droid.
     */
    public static SessionRepository create(
            AuthModule authModule,
            Context context,
            UserAgentInterceptor userAgentInterceptor
    ) {
        return Preconditions.checkNotNullFromProvides(
                authModule.provideWhoAmI4Droid(context, userAgentInterceptor)
        );
    }
}
