// Stand-in for the download library's HTTP client factory (RxDownload's
// zlc.season.rxdownload3.http.OkHttpClientFactory): the app hands in the OkHttpClient that
// zlc.season.rxdownload3.core.DownloadCore downloads with (see app.di.network.RxDownloadManager).
package zlc.season.rxdownload3.http

import okhttp3.OkHttpClient

interface OkHttpClientFactory {
    fun build(): OkHttpClient
}
