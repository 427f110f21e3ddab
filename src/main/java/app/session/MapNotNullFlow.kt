/*
 * Adapter flow: each collect wraps the source in a MapNotNullCollector that shares this session,
 * so values arriving while purchasing is set are skipped.
 */
package app.session

import app.billing.session.Result
import app.rest.ReceiptData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 internal class MapNotNullFlow<R : Any?>(
    private val flow: Flow<*>,
    private val session: WhoAmI4DroidImpl
) : Flow<Result.Success<List<ReceiptData>?>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<ReceiptData>?>>) {
        flow.collect(MapNotNullCollector<R>(collector, session))
    }
}
