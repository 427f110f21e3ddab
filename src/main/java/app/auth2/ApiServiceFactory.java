package app.auth2;

import app.dispatch.DispatcherProvider;
import app.session5.SessionRepository;
import network2.NetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<SessionRepository> {
    /**
     * Returns app.session5.SessionRepository, which is a different type from the
     * app.session.SessionRepository used by the other factories in this package.
     */
    public static SessionRepository create(
            AuthModule authModule,
            String baseUrl,
            NetworkManager networkManager,
            com.google.gson.Gson gson,
            DispatcherProvider dispatcherProvider
    ) {
        return Preconditions.checkNotNullFromProvides(
                authModule.provideWhoAmIApi(baseUrl, networkManager, gson, dispatcherProvider)
        );
    }
}
