/*
 * Suspends a coroutine until a Flowable yields its first item or an error. The two consumers
 * resume it with Success or Failure.
 */
package app.util2

import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FlowableAwaiter {

    /**
     * take(1) means at most one onNext, so the continuation is resumed once. If the Flowable
     * completes without emitting, neither consumer runs and the coroutine stays suspended.
     */
    suspend fun <T> await(flowable: Flowable<T>) = suspendCoroutine<ResultWrapper<T>> { continuation ->
        flowable.take(1).subscribe(
            OnNextConsumer<T>(continuation),
            OnErrorConsumer<T>(continuation)
        )
    }

    class OnNextConsumer<T>(private val continuation: Continuation<ResultWrapper<T>>) : Consumer<T> {
        override fun accept(t: T) {
            continuation.resume(Success(t))
        }
    }

    class OnErrorConsumer<T>(private val continuation: Continuation<ResultWrapper<T>>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            continuation.resume(Failure(e))
        }
    }

}
