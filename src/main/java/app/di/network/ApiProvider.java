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
    public static LocalDataStore provideApi(DownloadManagerFactory factory, Application context, OkHttpClient settings, NotificationFactory messages, boolean singleRequest) {
        return Preconditions.checkNotNullFromProvides(factory.createDownloadManager(context, settings, messages, singleRequest));
    }
}
