/*
 * Supplies the RxJava Scheduler that use cases subscribe on for their work.
 */
package app.usecase2

import io.reactivex.Scheduler

interface ExecutionThread {
    fun getScheduler(): Scheduler
}
