/*
 * Turns the callback-based Amazon ad load into a blocking call that waits at most the given number
 * of milliseconds. runBlocking holds the calling thread, withTimeoutOrNull caps the wait, and
 * whichever callback fires resumes the suspended continuation.
 */
package ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

// Loads the ad synchronously; returns null on failure or when the timeout elapses
fun DTBAdRequest.loadAdSyncWithTimeout(
    timeOutInMillis: Long
): DTBAdResponse? {
    // The calling thread stays blocked for the whole wait.
    return runBlocking {
        withTimeoutOrNull(timeOutInMillis) {
            // On timeout the continuation is cancelled, and a later callback's resume on it is
            // ignored.
            suspendCancellableCoroutine { cont ->
                loadAd(object : DTBAdCallback {
                    // Error details are discarded; the caller sees null, as on timeout.
                    override fun onFailure(adError: AdError) {
                        cont.resume(null)
                    }

                    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                        cont.resume(dtbAdResponse)
                    }
                })
            }
        }
    }
}
