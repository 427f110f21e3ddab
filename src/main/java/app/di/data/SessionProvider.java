package app.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<SessionStore> {
    /**
     * Asks the component for a new session on every call, then wraps it with Preconditions.d.
     */
    public static SessionStore provideSession(DataComponent api) {
        return Preconditions.checkNotNullFromProvides(api.createSession());
    }
}
