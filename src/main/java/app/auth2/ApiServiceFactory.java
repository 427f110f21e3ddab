/*
 * Dagger factory for the app.session5.SessionRepository built by AuthModule.provideWhoAmIApi.
 * get() pulls the base URL, NetworkManager, Gson and DispatcherProvider from their providers and
 * passes them to create, which rejects a null module result.
 */
package app.auth2;

import app.dispatch.DispatcherProvider;
import app.session5.SessionRepository;
import network2.NetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<SessionRepository> {
    private final AuthModule authModule;
    private final javax.inject.Provider<String> baseUrlProvider;
    private final javax.inject.Provider<NetworkManager> networkManagerProvider;
    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    public ApiServiceFactory(AuthModule authModule, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.authModule = authModule;
        this.baseUrlProvider = baseUrlProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.gsonProvider = gsonProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * Each call resolves all four providers and calls the module again; nothing is cached in this
     * class.
     */
    @Override
    public SessionRepository get() {
        return create(authModule, baseUrlProvider.get(), networkManagerProvider.get(), gsonProvider.get(), dispatcherProviderProvider.get());
    }

    public static SessionRepository create(
            AuthModule authModule,
            String baseUrl,
            NetworkManager networkManager,
            com.google.gson.Gson gson,
            DispatcherProvider dispatcherProvider
    ) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so create never returns null.
        return Preconditions.checkNotNullFromProvides(
                authModule.provideWhoAmIApi(baseUrl, networkManager, gson, dispatcherProvider)
        );
    }
}
