/*
 * Moves a shared Clock to the HTTP Date header of responses from the configured API host. Requests
 * pass through unchanged. After a response arrives from a matching host, its Date header is parsed
 * as a GMT timestamp in RFC 1123 style, and the clock is moved there if parsing succeeds. Parse
 * errors are logged and otherwise ignored.
 */
package network3

import app.util2.Clock
import de.callemex.android.core.exception.TimberErrorException
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ServerTimeInterceptor(private val serverTime: Clock, apiUri: String?) : Interceptor {

    /**
     * This is null when apiUri is null, and then no host matches and the clock is never updated; a
     * malformed URL makes toHttpUrl throw in the constructor.
     */
    private val host: String? = apiUri?.toHttpUrl()?.host

    private val dateFormat =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    private fun parseServerTime(response: Response) {
        var parsedServerTime = -1L
        val serverDate = response.header("Date")
        if (serverDate != null && serverDate.isNotEmpty()) {
            parsedServerTime = try {
                // SimpleDateFormat keeps internal state and is not thread-safe, so parsing locks
                // the shared instance.
                synchronized(dateFormat) { dateFormat.parse(serverDate).time }
            } catch (e: ParseException) {
                Logger.d(
                    TimberErrorException.GeneralErrorBuilder().addCodeOffset11()
                        .setLogMessage("parse servertime failed: " + e.message)
                        .setThrowable(e)
                        .build()
                )
                -1
            } catch (e: NumberFormatException) {
                Logger.d(
                    TimberErrorException.GeneralErrorBuilder()
                        .addCodeOffset11()
                        .setLogMessage("parse servertime failed: " + e.message)
                        .setThrowable(e)
                        .build()
                )
                -1
            }
            // -1 marks a failed parse, so only a parsed timestamp moves the clock.
            if (parsedServerTime != -1L) {
                serverTime.seekTo(parsedServerTime)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Hosts are compared case-insensitively, and the response is returned either way.
        if (request.url.host.equals(host, ignoreCase = true)) {
            parseServerTime(response)
        }
        return response
    }
}
