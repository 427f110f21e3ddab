// Stand-in for the PDF SDK's exception com.pspdfkit.exceptions.MissingDependencyException, thrown by the stand-in's
// initializer (cmp.CmpConsentManager).
package com.pspdfkit.exceptions

class MissingDependencyException(message: String) : RuntimeException(message)
