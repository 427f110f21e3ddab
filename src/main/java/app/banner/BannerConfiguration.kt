/*
 * Settings for a single banner, read by BannerAd for HTTPS, PSAs, fitting, auto-refresh and
 * publisher id, and passed on when keywords are built.
 */
package app.banner

import ads.AdProvider
import ads.MembershipLevel

data class BannerConfiguration(
    val debugMode: AdProvider = AdProvider.OFF,
    val addAboTracking: Boolean = true,
    val aboLevel: MembershipLevel = MembershipLevel.NONE,
    val useHttps: Boolean = true,
    val shouldServePSAs: Boolean = false,
    val expandsToFitScreenWidth: Boolean = false,
    val resizeAdToFitContainer: Boolean = false,
    val autoRefreshInterval: Int = 0,
    val gdprApplies: Boolean = true,
    val publisherId: Int = -1,

    )
