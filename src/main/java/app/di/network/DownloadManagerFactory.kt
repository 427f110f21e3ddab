/*
 * Builds the app's LocalDataStore as an RxDownloadManager, giving it a DownloadNotifier and the
 * app database.
 */
package app.di.network

import android.app.Application
import app.local.LocalDataStore
import app.local.NotificationFactory
import de.callemex.android.data.db.AppDatabase
import okhttp3.OkHttpClient

class DownloadManagerFactory {
    fun createDownloadManager(application: Application, okHttpClient: OkHttpClient, downloadNotificationFactory: NotificationFactory, isDebug: Boolean): LocalDataStore {
        // The notifier and the database handle are created fresh on each call.
        return RxDownloadManager(application, okHttpClient, isDebug, DownloadNotifier(application, downloadNotificationFactory), appDatabase = AppDatabase.getDatabase(application))
    }
}
