package app.di.network;

import android.app.Application;

import app.local.LocalDataStore;
import app.local.NotificationFactory;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the store from the given factory; every argument is passed unchanged to
 * createDownloadManager.
 */
public final class ApiProvider implements Factory<LocalDataStore> {
    private final DownloadManagerFactory factory;
    private final javax.inject.Provider<Application> contextProvider;
    private final javax.inject.Provider<OkHttpClient> settingsProvider;
    private final javax.inject.Provider<NotificationFactory> messagesProvider;
    private final javax.inject.Provider<Boolean> singleRequestProvider;

    public ApiProvider(DownloadManagerFactory factory, javax.inject.Provider<Application> contextProvider, javax.inject.Provider<OkHttpClient> settingsProvider, javax.inject.Provider<NotificationFactory> messagesProvider, javax.inject.Provider<Boolean> singleRequestProvider) {
        this.factory = factory;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.messagesProvider = messagesProvider;
        this.singleRequestProvider = singleRequestProvider;
    }

    @Override
    public LocalDataStore get() {
        return provideApi(factory, contextProvider.get(), settingsProvider.get(), messagesProvider.get(), singleRequestProvider.get());
    }

    public static LocalDataStore provideApi(DownloadManagerFactory factory, Application context, OkHttpClient settings, NotificationFactory messages, boolean singleRequest) {
        return Preconditions.checkNotNullFromProvides(factory.createDownloadManager(context, settings, messages, singleRequest));
    }
}
