/*
 * Dagger factory whose get resolves each of the four providers once per call, in the order
 * context, client, notification factory and debug flag, and then delegates to
 * DownloadManagerFactory.createDownloadManager. No instance is cached here, so whether stores are
 * shared depends only on that factory. The static provideDownloadManager can also be called
 * directly with values that are already resolved.
 */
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
public final class DownloadManagerProvider implements Factory<LocalDataStore> {
    private final DownloadManagerFactory factory;
    private final javax.inject.Provider<Application> contextProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    private final javax.inject.Provider<NotificationFactory> notificationFactoryProvider;
    /**
     * The debug flag arrives as a boxed Boolean from its provider.
     */
    private final javax.inject.Provider<Boolean> isDebugProvider;

    public DownloadManagerProvider(DownloadManagerFactory factory, javax.inject.Provider<Application> contextProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<NotificationFactory> notificationFactoryProvider, javax.inject.Provider<Boolean> isDebugProvider) {
        this.factory = factory;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.isDebugProvider = isDebugProvider;
    }

    @Override
    public LocalDataStore get() {
        // Unboxing the debug flag into provideDownloadManager's boolean parameter throws a
        // NullPointerException if that provider returns null.
        return provideDownloadManager(factory, contextProvider.get(), okHttpClientProvider.get(), notificationFactoryProvider.get(), isDebugProvider.get());
    }

    public static LocalDataStore provideDownloadManager(DownloadManagerFactory factory, Application context, OkHttpClient okHttpClient, NotificationFactory notificationFactory, boolean isDebug) {
        // A null store from the factory fails here with Dagger's NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNullFromProvides(factory.createDownloadManager(context, okHttpClient, notificationFactory, isDebug));
    }
}
