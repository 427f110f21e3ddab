package app.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<SessionStore> {
    private final DataComponent api;

    public SessionProvider(DataComponent api) {
        this.api = api;
    }

    @Override
    public SessionStore get() {
        return provideSession(api);
    }

    /**
     * Asks the component for a new session on every call, then passes it through
     * Preconditions.checkNotNullFromProvides.
     */
    public static SessionStore provideSession(DataComponent api) {
        return Preconditions.checkNotNullFromProvides(api.createSession());
    }
}
