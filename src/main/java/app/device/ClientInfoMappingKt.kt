/*
 * Converts client info into the legacy mapping: screen info becomes a legacy screen, the locale is
 * split into language and country, and the connection type is filtered before all fields go to the
 * legacy constructor.
 */
package app.device

import de.daltalix.lib.iomb.measurements.common.ClientInfoLegacyMapping
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor
import app.setutils.d0_2

internal fun ClientInfoProvider.ClientInfo.ScreenInfo.toLegacyScreen() = ClientInfoLegacyMapping.Screen(width, height, density)

internal fun ClientInfoProvider.ClientInfo.toLegacyMapping(): ClientInfoLegacyMapping {
    // Read but not mapped; the legacy mapping's first field stays null
    identifier
    val screen = this.screen.toLegacyScreen()
    val language = locale.language
    val country = locale.country
    // Falls back to an empty string when the chained call yields null, so this field is never
    // null.
    val cellIsoCountryCode = d0_2.q0(telephonyInfo.a())?.a() ?: ""
    // Two connection types map to a null network type; every other type uses its e() value.
    val networkType = when (connectionType) {
        NetworkMonitor.b_2.b.d(), NetworkMonitor.b_2.b.c() -> null
        else -> connectionType.e()
    }
    val operatingSystemVersion = this.operatingSystemVersion
    val operatingSystemType = this.operatingSystemType
    val deviceCategory = this.deviceCategory
    val ncua = this.ncua

    // Arguments are positional, so their order must match the legacy constructor's parameters.
    return ClientInfoLegacyMapping(
            null,
            screen,
            language,
            country,
            cellIsoCountryCode,
            networkType,
            operatingSystemVersion,
            operatingSystemType,
            deviceCategory,
            ncua,
    )
}
