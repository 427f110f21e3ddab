/*
 * Declares the ad provider choices as plain enum constants that carry no extra data.
 */
package ads

enum class AdProvider {
    OFF,
    AMAZON,
    MEDIATION,
    APPNEXUS
}
