package app.billing.session

import com.android.billingclient.api.SkuDetailsResult

/**
 * Carries the store's answer to a product details query, with its billing result.
 */
public data class SkuDetailsQueried(public val skuDetailsResult: SkuDetailsResult)
