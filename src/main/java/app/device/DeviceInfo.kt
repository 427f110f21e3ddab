/*
 * Lazily builds and caches device descriptor and OS version strings from Build fields.
 */
package app.device

import android.os.Build
import java.util.Locale

class DeviceInfo {

    val deviceDescriptor: String get() = deviceDescriptorLazy.value
    val osVersion: String get() = osVersionLazy.value

    private val deviceDescriptorLazy = lazy {
        // Locale.US keeps the output independent of the device locale.
        String.format(Locale.US, "%s,%s,%s,%s,%s,%s", Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BRAND, Build.HARDWARE, Build.PRODUCT)
    }
    private val osVersionLazy = lazy { Build.VERSION.RELEASE }
}
