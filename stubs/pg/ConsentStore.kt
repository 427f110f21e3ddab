// Stand-in for the consent SDK (Sourcepoint CMP), which no registry serves and which the app imports
// under obfuscated names (og, pg, kg, ng, sf, yf, wf; see consent.sourcepoint.SourcePointDelegator).
// Plain stand-in: it shows no vendor message, only one button per choice, and keeps the user's
// choices on the device.
package pg

import android.content.Context
import og.GdprConsent
import og.o_2
import java.util.UUID

/** Stands in for the SDK's local storage of the user's consent, kept in shared preferences. */
class e_2 private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)

    /** The stored GDPR consent, or null before the user has chosen. */
    fun b(): o_2? = prefs.getString(KEY_GDPR, null)?.let { o_2(GdprConsent.fromJson(it)) }

    fun save(acceptAll: Boolean, vendors: Set<String>): o_2 {
        val uuid = b()?.a()?.a() ?: UUID.randomUUID().toString()
        val consent = GdprConsent(uuid, acceptAll, vendors)
        prefs.edit().putString(KEY_GDPR, consent.toJson()).apply()
        return o_2(consent)
    }

    companion object {
        private const val KEY_GDPR = "gdpr_consent"

        @JvmStatic
        fun c(context: Context): e_2 = e_2(context)
    }
}
