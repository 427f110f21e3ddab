/*
 * Starts the PDF SDK through the injected bridge with the given license key and logs any failure
 * as an error instead of rethrowing it. Callers of initialize therefore get no signal that startup
 * failed. Each known PSPDFKit exception gets its own log message. Only the license failure uses
 * addCodeOffset34, and the others use addCodeOffset33.
 */
package app.epaper2

import android.app.Application
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.exceptions.MissingDependencyException
import com.pspdfkit.exceptions.PSPDFKitInitializationFailedException
import de.callemex.android.core.exception.TimberErrorException
import logging.Logger

class PdfKitInitializer(
    private val application: Application, private val licenseKey: String, private val sdk: CmpBridge
) {
    fun initialize() {
        try {
            sdk.init(application, licenseKey)
        } catch (e: PSPDFKitInitializationFailedException) {
            val error =
                TimberErrorException.ParseErrorBuilder().addCodeOffset33()
                    .setLogMessage("Current device is not compatible with PSPDFKit")
                    .setThrowable(e).build()
            Logger.instance.logError(error)
        } catch (e: InvalidPSPDFKitLicenseException) {
            val error =
                TimberErrorException.ParseErrorBuilder().addCodeOffset34()
                    .setLogMessage("Current PSPDFKit License is invalid.")
                    .setThrowable(e).build()
            Logger.instance.logError(error)
        } catch (e: MissingDependencyException) {
            val error =
                TimberErrorException.ParseErrorBuilder().addCodeOffset33()
                    .setLogMessage("Dependencies are missing.")
                    .setThrowable(e).build()
            Logger.instance.logError(error)
        } catch (e: Exception) {
            val error =
                TimberErrorException.ParseErrorBuilder().addCodeOffset33()
                    .setLogMessage("Unknown Exception.")
                    .setThrowable(e).build()
            Logger.instance.logError(error)
        }
    }
}
