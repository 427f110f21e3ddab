/*
 * Wraps a single BillingResult in a data class with value equality.
 */
package app.billing.session

import com.android.billingclient.api.BillingResult

public data class PurchaseAcknowledged(public val billingResult: BillingResult)
