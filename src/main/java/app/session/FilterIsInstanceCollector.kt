/*
 * Forwards only Result.Success values to the wrapped collector, cast unchecked to R. Every other
 * value, including null, is dropped without error.
 */
package app.session

import app.billing.session.Result
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector<R>(
    private val collector: FlowCollector<R>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is Result.Success<*>) {
            collector.emit(value as R)
        }
    }
}
