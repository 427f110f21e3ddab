/*
 * Base for trackers that fetch the current user through an injected suspend function and route the
 * result to a success or error callback. Subclasses must supply errorHandler, which getUser uses
 * by default. defaultErrorHandler only passes the throwable to Logger.d.
 */
package app.tracking

import app.auth.FormState
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import launch.SessionTracker
import logging.Logger

abstract class UserTracker(
    protected val getUserUseCase: suspend () -> ResultWrapper<FormState>
) : SessionTracker {

    protected open val defaultErrorHandler: (Throwable) -> Unit = ErrorLoggerAction

    protected open fun getVendorTag(): String = "DefaultVendorTag"

    /**
     * Suspends on getUserUseCase. When onError is omitted, the subclass's errorHandler receives
     * the failure's error.
     */
    suspend fun getUser(onError: (Throwable) -> Unit = errorHandler, onSuccess: (FormState) -> Unit) {
        when (val user = getUserUseCase()) {
            is Success -> {
                onSuccess.invoke(user.value)
            }
            is Failure -> {
                onError.invoke(user.error)
            }
        }
    }

    /**
     * tracker specific error callback
     */
    protected abstract val errorHandler: (Throwable) -> Unit

    private object ErrorLoggerAction : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.d(throwable)
        }
    }
}
