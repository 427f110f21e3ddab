/*
 * Starts a dedicated background thread at construction and exposes a Handler that posts work onto
 * its looper.
 */
package app.background

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

class BackgroundHandler(val context: Context) : TeaserRotationBaseBinding {

    val handler: Handler = HandlerThread(BackgroundHandler::class.java.simpleName)
        .apply {
            start()
        }
        .let { Handler(it.looper) }
}
