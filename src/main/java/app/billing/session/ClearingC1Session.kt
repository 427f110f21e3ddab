/*
 * Value record holding a nullable remId, with data-class equality.
 */
package app.billing.session

public data class ClearingC1Session(public val remId: String?)
