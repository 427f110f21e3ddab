/*
 * Serializable e-paper settings where every field is nullable and defaults to null, so keys absent
 * from the input decode as null.
 */
package app.epaper4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.callemex.android.feature.epaper.model.EPaperUserPreferences")
data class EPaperUserPreferences(
    val showRegionSelectorOnStart: Boolean? = null,
    val selectedRegionId: String? = null,
    val ePaperToRegionMap: HashMap<String, String>? = null,
)
