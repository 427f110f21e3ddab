/*
 * Re-emits each upstream value, cast unchecked to a receipt success, to the wrapped collector. The
 * purchasing flag is read again for every value, so gating takes effect mid-stream.
 */
package app.session

import app.billing.session.Result
import app.rest.ReceiptData
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector<T>(
    private val collector: FlowCollector<Result.Success<List<ReceiptData>?>>,
    private val session: WhoAmI4DroidImpl
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values are dropped while a purchase is in progress
        return (value as Result.Success<List<ReceiptData>?>).takeUnless { session.purchasing.get() }?.let {
            collector.emit(it)
        } ?: Unit
    }
}
