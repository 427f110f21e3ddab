package app.auth2;

import android.content.Context;
import app.session.SessionRepository;
import network3.UserAgentInterceptor;
import vh.b_2;
import vh.d_2;

public final class ContextFactory implements b_2<SessionRepository> {
    /**
     * Produces app.session.SessionRepository from a Context and the UserAgentInterceptor through
     * provideWhoAmI4Droid.
     */
    public static SessionRepository create(
            AuthModule authModule,
            Context context,
            UserAgentInterceptor userAgentInterceptor
    ) {
        return d_2.d(
                authModule.provideWhoAmI4Droid(context, userAgentInterceptor)
        );
    }
}
