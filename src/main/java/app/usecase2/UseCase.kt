/*
 * Base class for Single-based use cases: subclasses build the Single, and execute subscribes on
 * the execution scheduler, observes on the post-execution scheduler, and hands results to the
 * observer. Params may be null.
 */
package app.usecase2

import io.reactivex.Single

abstract class UseCase<Type, in Params>(val executionThread: ExecutionThread,
                                        val postExecutionThread: PostExecutionThread) {

    abstract fun build(params: Params? = null): Single<Type>

    fun execute(observer: ObserverAdapter<Type>, params: Params? = null) =
        build(params)
            .subscribeOn(executionThread.getScheduler())
            .observeOn(postExecutionThread.getScheduler()).subscribe(observer)
}
