/*
 * Adapter flow: each collect runs the source flow through a fresh FilterIsInstanceCollector, so
 * downstream receives only Result.Success items.
 */
package app.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow<R>(private val flow: Flow<*>) : Flow<R> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }
}
