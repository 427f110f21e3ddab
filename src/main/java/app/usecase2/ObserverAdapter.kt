package app.usecase2

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscription and success are ignored by default; errors go to Timber.a.d.
 */
abstract class ObserverAdapter<T> : SingleObserver<T> {
    override fun onSubscribe(disposable: Disposable) {}

    override fun onSuccess(data: T & Any) {}

    override fun onError(error: Throwable) {
        Timber.e(error)
    }
}
