/*
 * Carries one asid string as a data class, giving it value equality.
 */
package app.billing.session

data class SessionFreshAndConnected(
    val asid: String
)
