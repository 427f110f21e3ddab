package app.auth2;

import app.dispatch.DispatcherProvider;
import app.session5.SessionRepository;
import network2.NetworkManager;
import vh.b_2;
import vh.d_2;

public final class ApiServiceFactory implements b_2<SessionRepository> {
    /**
     * Returns app.session5.SessionRepository, which is a different type from the
     * app.session.SessionRepository used by the other factories in this package.
     */
    public static SessionRepository create(
            AuthModule authModule,
            String baseUrl,
            NetworkManager networkManager,
            com.google.gson.f gson,
            DispatcherProvider dispatcherProvider
    ) {
        return d_2.d(
                authModule.provideWhoAmIApi(baseUrl, networkManager, gson, dispatcherProvider)
        );
    }
}
