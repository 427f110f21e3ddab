// Stand-in for the download library's configuration, which no registry serves: set once by the app
// (app.di.network.RxDownloadManager) before the first mission, read by mission.MissionManager.
package mission

import android.content.Context
import okhttp3.OkHttpClient
import store.MissionStore

object MissionConfig {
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
        internal var store: MissionStore? = null
        internal var notification = false
        internal var clientFactory: OkHttpClientFactory? = null
        internal var maxMissions = 1

        fun debug(enabled: Boolean) = apply { debug = enabled }

        fun downloadDir(path: String) = apply { downloadDir = path }

        fun useStore(enabled: Boolean) = apply { useStore = enabled }

        fun store(store: MissionStore) = apply { this.store = store }

        /** Whether the library shows its own notifications; the stand-in shows none either way. */
        fun notification(enabled: Boolean) = apply { notification = enabled }

        fun httpClientFactory(factory: OkHttpClientFactory) = apply { clientFactory = factory }

        fun maxMissions(count: Int) = apply { maxMissions = maxOf(1, count) }

        internal fun client(): OkHttpClient = clientFactory?.build() ?: OkHttpClient()

        companion object {
            fun create(context: Context) = Builder(context.applicationContext ?: context)
        }
    }
}
