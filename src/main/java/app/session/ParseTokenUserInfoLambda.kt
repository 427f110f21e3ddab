/*
 * Callable that fetches the current user's info through the session's REST client instance and
 * returns its success-or-ApiError result.
 */
package app.session

import app.billing.session.Result
import app.rest.ApiError
import app.rest.UserInfo
import kotlinx.coroutines.CoroutineScope

class ParseTokenUserInfoLambda(private val authSession: WhoAmI4DroidImpl) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ApiError, UserInfo?> =
        authSession.restClientInstance.fetchUserInfo()
}
