// Stand-in for the download library's HTTP client factory: the app hands in the OkHttpClient that
// mission.MissionManager downloads with (see app.di.network.RxDownloadManager).
package mission

import okhttp3.OkHttpClient

interface OkHttpClientFactory {
    fun build(): OkHttpClient
}
