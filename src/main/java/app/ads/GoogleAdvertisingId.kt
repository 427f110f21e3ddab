/*
 * Supplies an advertising ID. A non-blank constructor value is used as is. Otherwise a value
 * stored in preferences is reused, or a new random one is generated and saved so that later
 * instances return the same ID.
 */
package app.ads

import advertising.AdvertisingInfo
import app.util2.SharedPreferencesWrapper
import java.math.BigInteger
import java.security.SecureRandom

class GoogleAdvertisingId(_id: String? = "", private val isOptOutOfAdsPersonalisation: Boolean, dataPersister: SharedPreferencesWrapper) : AdvertisingInfo {

    private val id = if (_id.isNullOrBlank()) loadOrCreateAdId(dataPersister) else _id

    private fun loadOrCreateAdId(dataPersister: SharedPreferencesWrapper): String = dataPersister.getString(ADVERTISING_ID_PREFERENCE_KEY, "").let {
        if (it.isBlank()) {
            val random = SecureRandom()
            // 130 random bits written in base 32 give at most 26 characters.
            BigInteger(ADVERTISING_ID_BIT_LENGTH, random).toString(ADVERTISING_ID_RADIX).also { newId ->
                dataPersister.putString(ADVERTISING_ID_PREFERENCE_KEY, newId)
            }
        } else it
    }

    companion object {
        private const val ADVERTISING_ID_PREFERENCE_KEY = "_google_adv_id_"
        private const val ADVERTISING_ID_BIT_LENGTH = 130
        private const val ADVERTISING_ID_RADIX = 32
    }
}
