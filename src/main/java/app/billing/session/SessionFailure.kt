/*
 * Separates session failures by source, either a billing client result or an API error, so callers
 * can match on the subclass.
 */
package app.billing.session

import app.rest.ApiError
import com.android.billingclient.api.BillingResult

sealed class SessionFailure {
    data class BillingError(val error: BillingResult) : SessionFailure()
    data class SessionError(val apiError: ApiError) : SessionFailure()
}
