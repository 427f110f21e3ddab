/*
 * Maps each upstream receipt success to a session result by handing its receipts to
 * createAnonymousSessionAndParseToken on the shared session object, then emits that result
 * downstream.
 */
package app.session

import app.billing.session.Result
import app.billing.session.SessionFailure
import app.rest.ReceiptData
import jwt.TokenData
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Cookie

internal class MapCollector<T>(
    private val collector: FlowCollector<Result<SessionFailure, Pair<Cookie, TokenData?>>>,
    private val session: WhoAmI4DroidImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Generics are erased, so this checks only for Result.Success; a null or any other type
        // throws here, so upstream must already be filtered.
        val success = value as Result.Success<List<ReceiptData>>
        val mapped =
            session.createAnonymousSessionAndParseToken(success.value)
        return collector.emit(mapped)
    }
}
