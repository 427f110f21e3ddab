/*
 * Holds three optional answers, each null unless the caller sets it.
 */
package app.consent

data class SpGppConfig(
    val coveredTransaction: CoveredTransaction? = null,
    val optOutOptionMode: ServiceProviderMode? = null,
    val serviceProviderMode: ServiceProviderMode? = null
)
