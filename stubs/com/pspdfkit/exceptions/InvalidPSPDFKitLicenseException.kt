// Stand-in for the PDF SDK's exception com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException, thrown by the stand-in's
// initializer (cmp.CmpConsentManager).
package com.pspdfkit.exceptions

class InvalidPSPDFKitLicenseException(message: String) : RuntimeException(message)
