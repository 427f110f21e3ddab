// Stand-in for the consent SDK (Sourcepoint CMP), which no registry serves and which the app imports
// under obfuscated names (og, pg, kg, ng, sf, yf, wf; see consent.sourcepoint.SourcePointDelegator).
// Plain stand-in: it shows no vendor message, only one button per choice, and keeps the user's
// choices on the device.
package og

import org.json.JSONArray
import org.json.JSONObject

/** Stands in for the SDK's action types: the choices a user can make on a consent layer. */
enum class a_2 {
    ACCEPT_ALL,
    SAVE_AND_EXIT,
    SHOW_OPTIONS,
}

/** Stands in for the SDK's consents of all campaigns; only the GDPR one is held here. */
class m_2(private val gdpr: o_2?) {
    fun b(): o_2? = gdpr
}

/** Stands in for the SDK's GDPR consent holder. */
class o_2(private val consent: GdprConsent) {
    fun a(): GdprConsent = consent
}

/**
 * The user's GDPR choices: the consent id, and a grant for each vendor. With everything accepted,
 * every vendor is granted.
 */
class GdprConsent(private val uuid: String?, val acceptAll: Boolean, val vendors: Set<String>) {
    fun a(): String? = uuid

    fun b(): Map<String, VendorGrant> = object : AbstractMap<String, VendorGrant>() {
        override val entries: Set<Map.Entry<String, VendorGrant>>
            get() = vendors.associateWith { VendorGrant(true) }.entries

        override fun get(key: String): VendorGrant? =
            if (acceptAll || key in vendors) VendorGrant(true) else null

        override fun containsKey(key: String) = get(key) != null
    }

    fun toJson(): String = JSONObject()
        .put("uuid", uuid)
        .put("acceptAll", acceptAll)
        .put("vendors", JSONArray(vendors.toList()))
        .toString()

    companion object {
        fun fromJson(json: String): GdprConsent {
            val obj = JSONObject(json)
            val array = obj.optJSONArray("vendors") ?: JSONArray()
            val vendors = (0 until array.length()).map { array.getString(it) }.toSet()
            return GdprConsent(obj.optString("uuid").ifEmpty { null }, obj.optBoolean("acceptAll"), vendors)
        }
    }
}

/** Whether one vendor is granted. */
class VendorGrant(private val granted: Boolean) {
    fun a(): Boolean = granted
}
