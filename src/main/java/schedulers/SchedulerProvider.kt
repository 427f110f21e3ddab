/*
 * Gives callers RxJava's shared I/O scheduler through one static accessor.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerProvider {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
