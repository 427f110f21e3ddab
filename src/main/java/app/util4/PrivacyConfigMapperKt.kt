package app.util4

import app.consent.SpGppConfig
import app.consent.data.ConsentConfig
import app.mapper.ModelMapper
import model.PrivacyState

/**
 * Converts a `PrivacyState` to a `ConsentConfig`.
 *
 * This function checks if the contents contain CCPA consent.
 * If CCPA consent is present, it maps and returns a `ConsentConfig` object;
 * otherwise, it returns `null`.
 *
 * Example:
 * ```
 * val privacyState: PrivacyState = /* some privacy state */
 * val privacyConfig = privacyState.toPrivacyConfig()
 * if (privacyConfig != null) {
 *     // Do something with the privacyConfig
 * } else {
 *     // Handle the absence of CCPA consent
 * }
 * ```
 *
 * @receiver `PrivacyState`
 * @return `ConsentConfig` if CCPA consent is present, otherwise `null`.
 */
fun PrivacyState.toPrivacyConfig(): ConsentConfig? {
    // Use the provided gppConfig object or create a new empty one
    val gppConfig = spGppConfig ?: SpGppConfig()
    // Check if the contents have CCPA consent; if not, set gppConfig to null
    val hasCcpaConsent = consents.hasCcpaConsent().let { hasConsent -> gppConfig.takeIf { hasConsent } }

    // If CCPA consent is present, map the gppConfig into a ConsentConfig; otherwise, return null
    return hasCcpaConsent?.let { ModelMapper.toModel(it) }
}
