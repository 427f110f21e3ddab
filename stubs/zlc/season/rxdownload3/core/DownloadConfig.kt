// Stand-in for the download library's configuration (RxDownload's
// zlc.season.rxdownload3.core.DownloadConfig), which no registry serves: set once by the app
// (app.di.network.RxDownloadManager) before the first mission, read by DownloadCore. The builder's
// setOkHttpClientFacotry is spelled as the library spells it.
package zlc.season.rxdownload3.core

import android.content.Context
import okhttp3.OkHttpClient
import zlc.season.rxdownload3.database.DbActor
import zlc.season.rxdownload3.http.OkHttpClientFactory

object DownloadConfig {
    @Volatile
    internal var current: Builder? = null
        private set

    fun init(builder: Builder) {
        current = builder
        if (builder.useStore) builder.store?.init()
    }

    class Builder private constructor(val context: Context) {
        internal var debug = false
        internal var downloadDir: String = context.filesDir.absolutePath
        internal var useStore = false
        internal var store: DbActor? = null
        internal var notification = false
        internal var clientFactory: OkHttpClientFactory? = null
        internal var maxMissions = 1

        fun setDebug(enabled: Boolean) = apply { debug = enabled }

        fun setDefaultPath(path: String) = apply { downloadDir = path }

        fun enableDb(enabled: Boolean) = apply { useStore = enabled }

        fun setDbActor(store: DbActor) = apply { this.store = store }

        /** Whether the library shows its own notifications; the stand-in shows none either way. */
        fun enableNotification(enabled: Boolean) = apply { notification = enabled }

        fun setOkHttpClientFacotry(factory: OkHttpClientFactory) = apply { clientFactory = factory }

        fun setMaxMission(count: Int) = apply { maxMissions = maxOf(1, count) }

        internal fun client(): OkHttpClient = clientFactory?.build() ?: OkHttpClient()

        companion object {
            fun create(context: Context) = Builder(context.applicationContext ?: context)
        }
    }
}
