package app.ads

import advertising.AdvertisingIdentifier
import app.util2.SharedPreferencesWrapper
import java.math.BigInteger
import java.security.SecureRandom

/**
 * Simple wrapper implementation to hold the Google Advertising Id and provide access via [id]. If no ID is given, an alternative
 * advertising ID is loaded from the [SharedPreferencesWrapper] or generated and stored there.
 */
class GoogleAdvertisingIdHolder(
    _id: String? = "",
    private val isOptOutOfAdsPersonalisation: Boolean,
    dataPersister: SharedPreferencesWrapper,
) : AdvertisingIdentifier {

    /**
     * A blank supplied ID falls back to the stored one, or to a freshly generated one.
     */
    override val id: String = if (_id.isNullOrBlank()) loadOrCreateAdId(dataPersister) else _id

    fun isOptOut() = isOptOutOfAdsPersonalisation

    private fun loadOrCreateAdId(dataPersister: SharedPreferencesWrapper): String {
        val id = dataPersister.getString(ADVERTISING_ID_PREFERENCE_KEY, "")

        // A blank stored value is treated as absent, so a new ID is generated and written over it.
        if (id.isBlank()) {
            val random = SecureRandom()
            // 130 random bits at 5 bits per base-32 digit give at most 26 characters. Leading zero
            // bits can make it shorter.
            return BigInteger(ADVERTISING_ID_BIT_LENGTH, random).toString(ADVERTISING_ID_RADIX).also {
                dataPersister.putString(ADVERTISING_ID_PREFERENCE_KEY, it)
            }
        }
        return id
    }

    companion object {
        private const val ADVERTISING_ID_PREFERENCE_KEY = "_google_adv_id_"
        private const val ADVERTISING_ID_BIT_LENGTH = 130
        private const val ADVERTISING_ID_RADIX = 32
    }
}
