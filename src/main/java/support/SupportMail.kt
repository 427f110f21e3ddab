/*
 * Holds the values gathered for a support email: the target address, app and device details,
 * account identifiers, login state, push token, abos, receipts and token.
 */
package support

data class SupportMail(
    val supportEmailAddress: String,
    val appFlavour: String,
    val appVersion: String,
    val versionCode: String,
    val osVersion: String,
    val deviceManufacturer: String,
    val deviceType: String,
    val resolution: String,
    val email: String,
    val ssoId: String,
    val jaId: String,
    val remId: String,
    val loggedIn: Boolean,
    val pushToken: String,
    val abos: String,
    val receipts: String,
    val token: String
)
