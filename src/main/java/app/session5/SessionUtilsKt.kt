package app.session5

import app.billing.session.Result
import app.session.SessionRepository
import java.util.concurrent.CancellationException

// Non-fatal failures become a failed result instead of being thrown.
suspend fun SessionRepository.createOrRefreshSessionIgnoreErrors() =
    try {
        createOrRefreshSession()
    } catch (e: Throwable) {
        // Rethrowing CancellationException keeps coroutine cancellation from becoming a failed
        // result.
        e.rethrowIfFatal()
        Result.Failure(e)
    }


// Throws errors that must never be swallowed; any other throwable is returned.
fun Throwable.rethrowIfFatal(): Throwable = when (this) {
    is VirtualMachineError,
    is ThreadDeath,
    is InterruptedException,
    is LinkageError,
    is CancellationException,
        -> throw this
    else -> this
}
