/*
 * Describes an ad slot by level, type and candidate sizes; valid only with non-empty level and
 * type plus at least one fully sized entry.
 */
package de.callemex.android.data.lean.model

data class AdvertisementEntity(
    val adLevel: String? = null,
    val adType: String? = null,
    val sizes: List<AdSizeEntity>? = null
) : BaseModel, model.Validatable {
    override fun isValid(): Boolean {
        if (adLevel.isNullOrEmpty() || adType.isNullOrEmpty()) {
            return false
        }

        sizes?.let { sizes ->
            return sizes.any { it.isValid() }
        }

        return false
    }

    companion object
}
