package app.billing.session

import purchases.PurchaseQueryResult

/**
 * Nothing checks that productIds correspond to the query result.
 */
public data class PurchasesQueried(
    public val result: PurchaseQueryResult,
    public val productIds: List<String>
)
