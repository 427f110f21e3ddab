// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary.data.local

import android.content.Context
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import java.util.UUID

/** The SDK's local storage of the user's GDPR consent, kept in shared preferences. */
class DataStorageGdpr private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)

    /** The stored GDPR consent, or null before the user has chosen. */
    val gdprConsent: SPGDPRConsent?
        get() = prefs.getString(KEY_GDPR, null)?.let { SPGDPRConsent(GDPRConsent.fromJson(it)) }

    fun save(acceptAll: Boolean, vendors: Set<String>): SPGDPRConsent {
        val uuid = gdprConsent?.consent?.uuid ?: UUID.randomUUID().toString()
        val consent = GDPRConsent(uuid, acceptAll, vendors)
        prefs.edit().putString(KEY_GDPR, consent.toJson()).apply()
        return SPGDPRConsent(consent)
    }

    companion object {
        private const val KEY_GDPR = "gdpr_consent"

        @JvmStatic
        fun create(context: Context): DataStorageGdpr = DataStorageGdpr(context)
    }
}
