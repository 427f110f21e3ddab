package app.util4

import consent.ConsentType
import model.ConsentItem

/**
 * Extension function to check if there is a CCPA consent given.
 *
 * Example:
 * ```
 * val consentItems = listOf(/* some ConsentItem objects */)
 * if (consentItems.hasCcpaConsent()) {
 *     // Do something if CCPA consent is present
 * }
 * ```
 *
 * @receiver `List<ConsentItem>`
 * @return `true` if there is a CCPA consent in the list, otherwise `false`.
 */
fun List<ConsentItem>.hasCcpaConsent(): Boolean {
    // An empty list returns false; a single CCPA entry is enough, regardless of any other field on
    // it.
    return this.any { it.type == ConsentType.CCPA }
}
