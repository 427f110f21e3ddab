/*
 * Compose screen state holding the license entries, empty by default.
 */
package app.license

import androidx.compose.runtime.Immutable

@Immutable
data class LicenseScreenState(val licenses: List<Any> = emptyList())
