package logging

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The app's logger. Every call goes to the Timber trees planted with plant, so nothing is written
 * until a tree is planted. Messages with arguments are formatted by Timber.
 */
object Logger : Consumer<Throwable> {

    /**
     * The logger itself, for callers that hold it as an instance or pass it as an error consumer.
     */
    val instance: Logger
        get() = this

    val consumer: Logger
        get() = this

    val errorConsumer: Logger
        get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    /**
     * The tag applies to the next call only.
     */
    fun withTag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    /**
     * Logs the throwable at error level.
     */
    override fun accept(t: Throwable) = Timber.e(t)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable?) = Timber.d(t)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun log(t: Throwable?) = Timber.d(t)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun warning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(message: String?) = Timber.e(message)

    fun logError(t: Throwable?) = Timber.e(t)

    fun logException(t: Throwable?) = Timber.e(t)
}
