package app.billing.session

import com.android.billingclient.api.BillingResult

/**
 * Carries the result of launching the store's purchase screen.
 */
public data class BillingFlowLaunched(public val billingResult: BillingResult)
