/*
 * Forwards initialisation with a license key, and readiness checks, to the static
 * CmpConsentManager object.
 */
package app.epaper2

import android.content.Context
import cmp.CmpConsentManager

class CmpBridge {
    @Throws(Exception::class)
    fun init(context: Context, licenseKey: String) {
        CmpConsentManager.init(context, licenseKey)
    }

    fun isReady(): Boolean {
        return CmpConsentManager.isReady()
    }
}
