/*
 * Routes tagged log calls to Timber, a bounded in-memory history and an optional external logger
 * from TrackerConfig. Callers get a TaggedLogger from tagged or createTagged. Its level methods
 * forward to the private log only when that logger is public or the build is a dev build. log
 * drops sub-error output while tracking is disabled, formats the message, then writes it to each
 * sink in turn. errorCount rises on every error call, including those the gate suppresses.
 */
package app.tracking4

import android.util.Log
import app.logging.ExceptionFormatter as ThrowableFormatter
import app.defaults.TrackerConfig
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

object AppLogger {

    /**
     * When this cap is reached, the oldest entry is dropped before the new one is added, so the
     * history never holds more than 200 entries.
     */
    private const val MAX_PENDING_LOGS = 200

    /**
     * Each entry pairs epoch milliseconds with "priority/tag: message". Access synchronizes on the
     * list itself, because log can be reached from any caller's thread.
     */
    private val pendingLogs = ArrayList<Pair<Long, String>>()

    private val timestampFormat = lazy { TimestampFormat() }

    /**
     * Incremented before the public/dev check, so it also counts errors that were never written
     * anywhere.
     */
    internal val errorCount = AtomicLong(0)

    @JvmStatic
    fun tagged(vararg tags: String): TaggedLogger = createTagged(*tags, isPublic = false)

    @JvmStatic
    fun createTagged(vararg tags: String, isPublic: Boolean): TaggedLogger {
        val builtTag = buildTag(*tags)
        // The constructor is internal and the class abstract, so an anonymous subclass is how
        // instances are made here.
        return object : TaggedLogger(builtTag, isPublic) {}
    }

    private fun buildTag(vararg tags: String): String {
        // Tags are joined with colons after a fixed prefix; for example, ("Net", "Send") gives
        // "IOMb:Net:Send", and no tags gives "IOMb:".
        val sb = StringBuilder("IOMb:")
        for (i in tags.indices) {
            sb.append(tags[i])
            if (i < tags.size - 1) sb.append(":")
        }
        return sb.toString()
    }

    private fun log(tag: String, priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        // While tracking is disabled only ERROR and above pass; for example, a WARN is dropped but
        // an ERROR still reaches every sink.
        if (!TrackerConfig.enabled && priority < Log.ERROR) return

        // Unknown priorities, such as ASSERT, fall back to their numeric value, giving "7/tag:
        // ...".
        val priorityName = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> priority.toString()
        }

        // Formatting runs only when args are present, so a lone message containing "%" passes
        // through untouched. Locale.ROOT keeps number output independent of the device locale.
        val resolvedMessage = if (args.isNotEmpty() && message != null) {
            String.format(Locale.ROOT, message, *args)
        } else {
            message
        }

        Timber.tag(tag).log(priority, throwable, resolvedMessage)

        val throwableString = throwable?.let { ThrowableFormatter.format(it) }
        // The throwable text is appended only to the history line. Timber and the external logger
        // receive the throwable as a separate argument.
        val messageWithThrowable = if (throwable != null && throwableString != null) {
            "$resolvedMessage\n$throwableString"
        } else {
            resolvedMessage
        }

        // A call with neither a message nor a throwable still goes to Timber, but it is neither
        // recorded nor forwarded.
        if (resolvedMessage != null || throwable != null) {
            // Keeps only the most recent entries.
            synchronized(pendingLogs) {
                if (pendingLogs.size >= MAX_PENDING_LOGS && pendingLogs.isNotEmpty()) {
                    pendingLogs.removeAt(0)
                }
                pendingLogs.add(System.currentTimeMillis() to "$priorityName/$tag: $messageWithThrowable")
            }
            TrackerConfig.logger?.log(priority, tag, resolvedMessage, throwable)
        }
    }

    /**
     * Each level has a plain variant that passes a null throwable and a WithThrowable variant that
     * applies the public/dev gate.
     */
    abstract class TaggedLogger internal constructor(
        private val tag: String,
        private val isPublicLog: Boolean
    ) {
        fun verbose(message: String?, vararg args: Any?) = verboseWithThrowable(null, message, *args)

        fun verboseWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            if (isPublicLog || AppConfig.isDevBuild) {
                AppLogger.log(tag, Log.VERBOSE, throwable, message, *args)
            }
        }

        fun debug(message: String?, vararg args: Any?) = debugWithThrowable(null, message, *args)

        fun debugWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            if (isPublicLog || AppConfig.isDevBuild) {
                AppLogger.log(tag, Log.DEBUG, throwable, message, *args)
            }
        }

        fun info(message: String?, vararg args: Any?) = infoWithThrowable(null, message, *args)

        fun infoWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            if (isPublicLog || AppConfig.isDevBuild) {
                AppLogger.log(tag, Log.INFO, throwable, message, *args)
            }
        }

        fun warn(message: String?, vararg args: Any?) = warnWithThrowable(null, message, *args)

        /**
         * Because the vararg follows defaulted parameters, callers must use named arguments to
         * pass args without a message.
         */
        fun warnWithThrowable(throwable: Throwable? = null, message: String? = null, vararg args: Any?) {
            if (isPublicLog || AppConfig.isDevBuild) {
                AppLogger.log(tag, Log.WARN, throwable, message, *args)
            }
        }

        fun error(message: String?, vararg args: Any?) = errorWithThrowable(null, message, *args)

        fun errorWithThrowable(throwable: Throwable? = null, message: String? = null, vararg args: Any?) {
            errorCount.incrementAndGet()
            if (isPublicLog || AppConfig.isDevBuild) {
                AppLogger.log(tag, Log.ERROR, throwable, message, *args)
            }
        }
    }
}
