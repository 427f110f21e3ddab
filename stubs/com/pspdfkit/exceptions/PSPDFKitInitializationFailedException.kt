// Stand-in for the PDF SDK's exception com.pspdfkit.exceptions.PSPDFKitInitializationFailedException, thrown by the stand-in's
// initializer (cmp.CmpConsentManager).
package com.pspdfkit.exceptions

class PSPDFKitInitializationFailedException(message: String) : RuntimeException(message)
