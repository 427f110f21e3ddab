// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary.model.exposed

import org.json.JSONArray
import org.json.JSONObject

/** The SDK's action types: the choices a user can make on a consent layer. */
enum class ActionType {
    ACCEPT_ALL,
    SAVE_AND_EXIT,
    SHOW_OPTIONS,
}

/** The SDK's consents of all campaigns; only the GDPR one is held here. */
class SPConsents(val gdpr: SPGDPRConsent?)

/** The SDK's GDPR consent holder. */
class SPGDPRConsent(val consent: GDPRConsent)

/**
 * The user's GDPR choices: the consent id, and a grant for each vendor. With everything accepted,
 * every vendor is granted.
 */
class GDPRConsent(val uuid: String?, val acceptAll: Boolean, val vendors: Set<String>) {
    val grants: Map<String, GDPRPurposeGrants>
        get() = object : AbstractMap<String, GDPRPurposeGrants>() {
            override val entries: Set<Map.Entry<String, GDPRPurposeGrants>>
                get() = vendors.associateWith { GDPRPurposeGrants(true) }.entries

            override fun get(key: String): GDPRPurposeGrants? =
                if (acceptAll || key in vendors) GDPRPurposeGrants(true) else null

            override fun containsKey(key: String) = get(key) != null
        }

    fun toJson(): String = JSONObject()
        .put("uuid", uuid)
        .put("acceptAll", acceptAll)
        .put("vendors", JSONArray(vendors.toList()))
        .toString()

    companion object {
        fun fromJson(json: String): GDPRConsent {
            val obj = JSONObject(json)
            val array = obj.optJSONArray("vendors") ?: JSONArray()
            val vendors = (0 until array.length()).map { array.getString(it) }.toSet()
            return GDPRConsent(obj.optString("uuid").ifEmpty { null }, obj.optBoolean("acceptAll"), vendors)
        }
    }
}

/** Whether one vendor is granted. */
class GDPRPurposeGrants(val granted: Boolean)
