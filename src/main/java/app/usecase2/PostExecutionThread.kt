/*
 * Supplies the RxJava Scheduler on which use case results are observed.
 */
package app.usecase2

import io.reactivex.Scheduler

interface PostExecutionThread {
    fun getScheduler(): Scheduler
}
