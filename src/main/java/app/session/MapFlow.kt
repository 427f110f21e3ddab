/*
 * Adapter flow: each collect re-runs the source flow through a new MapCollector bound to the given
 * session, yielding exactly one session result per upstream item it accepts.
 */
package app.session

import app.billing.session.Result
import app.billing.session.SessionFailure
import jwt.TokenData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Cookie

internal class MapFlow<out R>(
    private val flow: Flow<*>,
    private val session: WhoAmI4DroidImpl
) : Flow<Result<SessionFailure, Pair<Cookie, TokenData?>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Result<SessionFailure, Pair<Cookie, TokenData?>>>) {
        flow.collect(MapCollector<R>(collector, session))
    }
}
