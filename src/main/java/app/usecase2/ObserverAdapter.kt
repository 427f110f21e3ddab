package app.usecase2

import io.reactivex.f0_2
import sr.c_2
import zx.a_2

/**
 * Subscription and success are ignored by default; errors go to a_2.a.d.
 */
abstract class ObserverAdapter<T> : f0_2<T> {
    override fun onSubscribe(disposable: c_2) {}

    override fun onSuccess(data: T) {}

    override fun onError(error: Throwable) {
        a_2.a.d(error)
    }
}
