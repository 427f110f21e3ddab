/*
 * Loads DaltaTixData by url on an io thread and delivers results on the main thread to callers of
 * subscribe, which joins the data stream and the error stream into one Disposable.
 */
package app.daltatix

import repository.ContentRepository
import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class DaltaTixUpdater(val repository: ContentRepository) {
    val subject: PublishSubject<DaltaTixData> by lazy {
        PublishSubject.create<DaltaTixData>()
    }

    // Load errors go here, so that a failed load does not terminate subject.
    private val errors = PublishSubject.create<Throwable>()

    /**
     * Holds the urls whose load is still running; a repeated load of such a url is dropped until
     * its success or error removes it.
     */
    private val pendingUrls = mutableListOf<String>()

    @SuppressLint("CheckResult")
    fun load(url: String) {
        if (pendingUrls.contains(url)) {
            return
        }
        pendingUrls.add(url)

        // >> async
        repository.daltaTix(url).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) },
                        { onError(url, it) })
        // << async
    }

    /**
     * Both streams report errors to the same onError, and disposing the result cancels both
     * subscriptions.
     */
    fun subscribe(onNext: io.reactivex.functions.Consumer<DaltaTixData>, onError: io.reactivex.functions.Consumer<Throwable>): io.reactivex.disposables.Disposable {
        return io.reactivex.disposables.CompositeDisposable(subject.subscribe(onNext, onError), errors.subscribe(onError))
    }

    private fun onSuccess(data: DaltaTixData) {
        pendingUrls.remove(data.url)
        subject.onNext(data)
    }

    private fun onError(url: String, error: Throwable) {
        pendingUrls.remove(url)
        errors.onNext(error)
    }
}
