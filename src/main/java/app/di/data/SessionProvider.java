package app.di.data;

import vh.b_2;
import vh.d_2;

public final class SessionProvider implements b_2<SessionStore> {
    /**
     * Asks the component for a new session on every call, then wraps it with d_2.d.
     */
    public static SessionStore provideSession(DataComponent api) {
        return d_2.d(api.createSession());
    }
}
