/*
 * Wraps a single billing client result as a value with data-class equality.
 */
package app.billing.session

import com.android.billingclient.api.BillingResult

data class SessionFreshBillingError(val billingResult: BillingResult)
