/*
 * Defines the session contract the app depends on: observing cookies and events, creating or
 * refreshing sessions, logout, clearing data, startup hooks, product purchases, WebView request
 * handling and settings. All members except appStartedIgnoreErrors are abstract; that default
 * method wraps appStarted.
 */
package app.session

import android.app.Activity
import android.webkit.WebResourceRequest
import app.billing.session.Result
import app.billing.session.Session
import app.billing.session.SessionFailure
import app.billing.session.SessionUrls
import app.rest.ApiError
import app.errors.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Cookie

interface SessionRepository {
    fun observeCookies(): Flow<Set<Cookie>>

    suspend fun clearSessionData()

    suspend fun logout(): Result<ApiError, Unit>

    suspend fun createOrRefreshSession(): Result<SessionFailure, Session>

    fun observeAppEvents(): Flow<Session?>

    suspend fun appStarted()

    /**
     * Any Throwable from appStarted other than cancellation goes to reportProblem and this returns
     * normally, so callers cannot tell whether startup work finished. Cancellation is rethrown.
     */
    suspend fun appStartedIgnoreErrors() {
        try {
            appStarted()
        } catch (err: CancellationException) {
            // Rethrowing cancellation keeps structured concurrency intact. If it were swallowed,
            // the caller would carry on after its scope was cancelled. Catching Throwable below
            // also captures Errors, not only Exceptions.
            throw err
        } catch (err: Throwable) {
            ErrorReporter.report(err)
        }
    }

    suspend fun purchaseProduct(activity: Activity, sku: String): Result<SessionFailure, Session>

    fun handleWebRequest(request: WebResourceRequest, resourceDownloadCompleted: () -> Unit)

    suspend fun clearAllCookies()

    fun getSettings(): SessionUrls
}
