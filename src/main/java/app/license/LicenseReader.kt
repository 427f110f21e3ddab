/*
 * Loads the bundled licenses.json resource as one string, switching to the main dispatcher from
 * DispatcherProvider to read it; an empty stream yields null.
 */
package app.license

import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import java.util.Scanner

class LicenseReader(private val dispatcherProvider: DispatcherProvider) {

    suspend fun readLicenseJson() = withContext(dispatcherProvider.main) {
        val classLoader = this::class.java.classLoader
        classLoader?.getResourceAsStream("licenses.json").let { inputStream ->
            // "\\A" makes the whole stream a single token
            Scanner(inputStream).useDelimiter("\\A")
                .let { scanner -> if (scanner.hasNext()) scanner.next() else null }
        }
    }
}
