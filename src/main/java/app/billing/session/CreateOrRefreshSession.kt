/*
 * Groups a nullable asrfCookie and a LoginState with the receipts outcome. That outcome is a
 * Result whose failure holds a BillingResult and whose success holds the ReceiptData list.
 */
package app.billing.session

import com.android.billingclient.api.BillingResult
import session.storage.LoginState
import app.rest.ReceiptData

public data class CreateOrRefreshSession(
    public val asrfCookie: String?,
    public val receiptsOutcome: Result<BillingResult, List<ReceiptData>>,
    public val loginConnect: LoginState
)
