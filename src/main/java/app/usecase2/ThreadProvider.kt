/*
 * Returns new scheduler wrappers on each call: work runs on RxJava's io scheduler, and results
 * arrive on Android's main-thread scheduler. These are the two scheduler types UseCase needs.
 */
package app.usecase2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThreadProvider {
    fun getExecutionThread(): ExecutionThread {
        return IoThread()
    }

    fun getPostExecutionThread(): PostExecutionThread {
        return MainThread2()
    }

    class MainThread2 : PostExecutionThread {
        override fun getScheduler(): Scheduler {
            return AndroidSchedulers.mainThread()
        }
    }

    class IoThread : ExecutionThread {
        override fun getScheduler(): Scheduler {
            return Schedulers.io()
        }
    }
}
