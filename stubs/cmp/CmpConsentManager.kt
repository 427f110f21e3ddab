// Stand-in for the PDF SDK's initializer, which the app imports under the name
// cmp.CmpConsentManager (see app.epaper2.CmpBridge): it takes the licence key and tells whether
// the reader may be used. The SDK checks the key against its vendor's signature, which cannot be
// had here, so the stand-in accepts no key: init always refuses the licence and the SDK stays
// not ready.
package cmp

import android.content.Context
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException

object CmpConsentManager {
    @Volatile
    private var ready = false

    @JvmStatic
    fun init(context: Context, licenseKey: String) {
        throw InvalidPSPDFKitLicenseException("The licence key could not be verified.")
    }

    @JvmStatic
    fun isReady(): Boolean = ready
}
