package app.auth2

import app.inject.ContentServerInterceptor
import network3.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpBuilderProvider(private val userAgentInterceptor: UserAgentInterceptor) :
    () -> OkHttpClient.Builder {
    /**
     * Each call builds a fresh builder carrying the user-agent interceptor, so callers can add
     * settings without affecting one another.
     */
    override fun invoke(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        builder.addInterceptor(userAgentInterceptor)
        // The sign-in hosts go to the content server when the content.server setting names one.
        builder.addInterceptor(ContentServerInterceptor())
        return builder
    }
}
