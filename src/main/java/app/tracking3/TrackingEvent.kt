/*
 * Base for tracking events. The constructor turns a user's form state, the consented vendor ids
 * and a shortlink id into a map of string parameters. Subclasses extend that map in their own
 * constructors, and toString prints it. Because parameters is public and mutable, entries can be
 * added or replaced after construction.
 */
package app.tracking3

import app.auth.FormState

abstract class TrackingEvent {


    private val user: FormState

    val parameters: MutableMap<String, String>


    constructor(user: FormState, consentedVendorIds: String, appsFlyerShortlinkId: String) {
        this.user = user
        // user_platform_id is the one constant that every event starts with.
        this.parameters = mutableMapOf("user_platform_id" to "AppAndroid")

        // Each user field is read once here, so later changes to the user do not reach the map.
        // Keys are filled exactly as written: login status from isPasswordValid and subscription
        // from isEmailValid.
        this.parameters.put("user_statusLogin", user.isPasswordValid.toString())
        this.parameters.put("app_settings_push_status", user.isSubscribedToPushes.toString())
        this.parameters.put("user_SSOId", user.ssoId)
        this.parameters.put("user_hasSubscription", user.isEmailValid.toString())
        // An empty error collection gives an empty string instead of the collection's printed
        // form.
        this.parameters.put("user_entitlements", if (user.errors.isEmpty()) "" else user.errors.toString())
        this.parameters.put("user_jaId", user.jaId)
        val clubIds = user.productIds
        // With no product ids, neither club key is set. One id goes to customer_pcp_club_id, and
        // two or more are joined under the array key, so ["a","b"] becomes "a, b".
        if (!clubIds.isEmpty()) {
            if (clubIds.size > 1) {
                this.parameters.put("customer_pcp_club_id_array", clubIds.joinToString(", "))
            } else {
                this.parameters.put("customer_pcp_club_id", clubIds.firstOrNull() ?: "")
            }
        }

        this.parameters.put("consentedVendorIds", consentedVendorIds)
        // An empty shortlink id leaves app_install_campaign out, which also hides it in toString.
        if (appsFlyerShortlinkId.length > 0) {
            this.parameters.put("app_install_campaign", appsFlyerShortlinkId)
        }
    }

    /**
     * Prints the always-present user keys first, then the optional ones only when set and
     * non-empty. user_device_id is not set here and prints as null unless something adds it to the
     * map.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("app_settings_push_status:")
        builder.append(this.parameters.get("app_settings_push_status"))
        builder.append("\n")
        builder.append("user_platform_id:")
        builder.append(this.parameters.get("user_platform_id"))
        builder.append("\n")
        builder.append("user_statusLogin:")
        builder.append(this.parameters.get("user_statusLogin"))
        builder.append("\n")
        builder.append("user_device_id:")
        builder.append(this.parameters.get("user_device_id"))
        builder.append("\n")
        builder.append("user_hasSubscription:")
        builder.append(this.parameters.get("user_hasSubscription"))
        builder.append("\n")
        builder.append("user_entitlements:")
        builder.append(this.parameters.get("user_entitlements"))
        builder.append("\n")
        builder.append("user_jaId:")
        builder.append(this.parameters.get("user_jaId"))
        builder.append("\n")
        builder.append("user_SSOId:")
        builder.append(this.parameters.get("user_SSOId"))
        builder.append("\n")
        if (!this.parameters.get("customer_pcp_club_id").isNullOrEmpty()) {
            builder.append("customer_pcp_club_id:")
            builder.append(this.parameters.get("customer_pcp_club_id"))
            builder.append("\n")
        }

        if (!this.parameters.get("customer_pcp_club_id_array").isNullOrEmpty()) {
            builder.append("customer_pcp_club_id_array:")
            builder.append(this.parameters.get("customer_pcp_club_id_array"))
            builder.append("\n")
        }

        if (!this.parameters.get("consentedVendorIds").isNullOrEmpty()) {
            builder.append("consentedVendorIds:")
            builder.append(this.parameters.get("consentedVendorIds"))
            builder.append("\n")
        }

        if (!this.parameters.get("app_install_campaign").isNullOrEmpty()) {
            builder.append("app_install_campaign:")
            builder.append(this.parameters.get("app_install_campaign"))
            builder.append("\n")
        }

        return builder.toString()
    }
}
