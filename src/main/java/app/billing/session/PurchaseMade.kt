/*
 * Carries a list of ReceiptData, which may be empty, compared by value.
 */
package app.billing.session

import app.rest.ReceiptData

public data class PurchaseMade(public val receipts: List<ReceiptData>)
