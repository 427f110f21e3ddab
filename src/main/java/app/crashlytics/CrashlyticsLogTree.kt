/*
 * Acts as a Timber tree that reports warnings and errors to Crashlytics as non-fatal exceptions,
 * tagging each report with level and message keys and dropping lower priorities.
 */
package app.crashlytics

import android.util.Log
import app.error.ErrorInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

  private val crashlytics = FirebaseCrashlytics.getInstance()

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    when (priority) {
      // Verbose, debug and info messages are not reported
      Log.DEBUG, Log.INFO, Log.VERBOSE -> return
      Log.WARN -> crashlytics.setCustomKey("level", "w")
      Log.ERROR -> crashlytics.setCustomKey("level", "e")
    }

    // A call without a throwable still yields a report, by wrapping the message in an Exception
    // created here.
    val throwable = t ?: Exception(message)

    if (message.isNotBlank()) {
      crashlytics.setCustomKey("message", message)
    }

    // For ErrorInfo, -1 counts as no error code. A non-null description overwrites the "message"
    // key set above.
    if (t is ErrorInfo) {
      val errorCode = t.errorCode
      val description = t.description

      if (errorCode != -1) {
        crashlytics.setCustomKey("errorCode", errorCode)
      }

      if (description != null) {
        crashlytics.setCustomKey("message", description)
      }
    }

    crashlytics.recordException(throwable)
  }
}
