/*
 * Turns the session stream from SessionRepository into user objects. UserFlow maps each session
 * emitted upstream. A Member becomes a UserImpl filled from its user info and token data, using
 * empty strings, false, zero or an empty list for missing parts. Any other session, or null,
 * becomes a default UserImpl. autoLoggedOut looks only at the first session the repository emits.
 */
package app.sso

import app.auth.FormState
import app.auth.Marker
import app.billing.session.Session
import app.session.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import user.UserImpl

class SSOAccountManager(private val whoAmI4Droid: SessionRepository) : Marker {

    private fun Session.Member?.mapToUser(): UserImpl {
        return if (this != null) {
            UserImpl(
                firstName = userInfo?.firstName ?: "",
                lastName = userInfo?.lastName ?: "",
                email = userInfo?.email ?: "",
                ssoId = tokenData?.ssoId ?: "",
                loggedIn = tokenData?.loggedIn ?: false,
                expireDate = tokenData?.expiryTimeInSeconds ?: 0,
                entitlements = tokenData?.entitlements ?: mutableListOf(),
                token = token,
                jaId = tokenData?.jaId ?: ""
            )
        } else UserImpl()
    }

    // A member session whose token is no longer logged in counts as logged out automatically
    suspend fun autoLoggedOut() =
        whoAmI4Droid.observeAppEvents().first().let { session ->
            (session is Session.Member && !(session.tokenData?.loggedIn ?: false))
        }

    /**
     * A hand-written Flow that collects the upstream again for every collector and emits one user
     * per session.
     */
    private inner class UserFlow(private val upstream: Flow<Session?>) : Flow<UserImpl> {

        override suspend fun collect(collector: FlowCollector<UserImpl>) {
            upstream.collect {
                val user = (it as? Session.Member).mapToUser()
                collector.emit(user)
            }
        }
    }

    /**
     * Because of flowOn, upstream collection and mapping run on Dispatchers.IO, while the
     * collector keeps its own context.
     */
    fun observeUser(forceRefresh: Boolean): Flow<FormState> = whoAmI4Droid.observeAppEvents().let { flow ->
        UserFlow(flow).flowOn(Dispatchers.IO)
    }
}
