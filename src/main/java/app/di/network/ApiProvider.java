package app.di.network;

import android.app.Application;

import app.local.LocalDataStore;
import app.local.NotificationFactory;

import okhttp3.OkHttpClient;

import vh.b_2;
import vh.d_2;

/**
 * Builds the store from the given factory; every argument is passed unchanged to
 * createDownloadManager.
 */
public final class ApiProvider implements b_2<LocalDataStore> {
    public static LocalDataStore provideApi(DownloadManagerFactory factory, Application context, OkHttpClient settings, NotificationFactory messages, boolean singleRequest) {
        return d_2.d(factory.createDownloadManager(context, settings, messages, singleRequest));
    }
}
