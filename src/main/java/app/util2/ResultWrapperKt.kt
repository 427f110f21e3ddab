package app.util2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.Logger

suspend inline fun <RESULT> suspendResultWrapper(
        dispatcher: CoroutineDispatcher,
        crossinline block: suspend CoroutineScope.() -> RESULT
): ResultWrapper<RESULT> {
    // The block runs on the given dispatcher. Exceptions and other Throwables are logged and
    // returned as Failure; only cancellation is rethrown.
    return try {
        withContext(dispatcher) {
            Success(block())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.d(e)
        Failure(e)
    } catch (t: Throwable) {
        Logger.d(t)
        Failure(t)
    }

}
