/*
 * Turns a keyword map and banner configuration into ordered key/value pairs for an ad request, and
 * parses size strings into AdSize objects. buildKeywords creates an empty list and passes it to
 * the add methods, which append to it in place. The order of those calls sets the order of the
 * pairs.
 */
package app.banner

import android.util.Log
import ads.AdProvider
import ads.MembershipLevel
import com.appnexus.opensdk.AdSize

class BannerKeywords {

    fun addPrivacyParams(adParams: MutableList<Pair<String, String>>, config: BannerConfiguration) {
        if (config.addAboTracking) {
            adParams.add("aboLevel" to config.aboLevel.value.toString())
            // Any level other than NONE gives "true".
            adParams.add("isPremium" to (config.aboLevel != MembershipLevel.NONE).toString())
        }
        adParams.add("gdpr_applies" to if (config.gdprApplies) "1" else "0")
    }

    fun addMiscKeywords(adParams: MutableList<Pair<String, String>>, keywordMap: Map<String, String>) {
        val otherParams = keywordMap.filter { it.key != "misc" }
        adParams.addAll(otherParams.map { it.key to it.value })
        keywordMap["misc"]?.let {
            // This return leaves addMiscKeywords entirely, so an empty misc value adds no misc
            // pairs.
            if (it.isEmpty()) return
            try {
                // "a, b" becomes two pairs, ("misc","a") and ("misc","b"). Blank items such as the
                // middle of "a,,b" are kept as empty strings.
                val items = it.split(",").map { item -> item.trim() }
                items.forEach { item ->
                    adParams.add("misc" to item)
                }
            } catch (e: Exception) {
                Log.e("Banner", "Failed to parse misc keywords", e)
            }
        }
    }

    fun addTestParam(adParams: MutableList<Pair<String, String>>, type: String) = adParams.add("test" to type)

    fun parseSizes(sizes: List<String>): List<AdSize> = sizes.mapNotNull {
        val size = it.trim()
        val sizeParts = size.split(*SIZE_SEPARATORS)
        // "320x50" gives AdSize(320, 50). Inputs like "320x50x2" or "wide" fail this check, become
        // null and are dropped by mapNotNull.
        if (sizeParts.size == 2 && sizeParts[0].toIntOrNull() != null && sizeParts[1].toIntOrNull() != null)
            AdSize(sizeParts[0].toInt(), sizeParts[1].toInt())
        else
            null
    }

    fun buildKeywords(keywords: Map<String, String>, config: BannerConfiguration): List<Pair<String, String>> {
        val adParams = mutableListOf<Pair<String, String>>()
        // Any provider debug mode sends only the test pair. Misc keywords and privacy params are
        // added only when the mode is OFF.
        when (config.debugMode) {
            AdProvider.AMAZON -> addTestParam(adParams, "amazon")
            AdProvider.APPNEXUS -> addTestParam(adParams, "appnexus")
            AdProvider.MEDIATION -> addTestParam(adParams, "mediation")
            AdProvider.OFF -> {
                addMiscKeywords(adParams, keywords)
                addPrivacyParams(adParams, config)
            }
        }
        return adParams
    }

    companion object {
        // Separators accepted between width and height, e.g. "320x50" or "320*50"
        @JvmField
        val SIZE_SEPARATORS = arrayOf("x", "*")
    }
}
