package app.util4

import android.content.Context
import model.DeviceType

/**
 * Determines the device type based on the presence of the leanback feature.
 *
 * This extension function checks if the device is an Android TV device by verifying the
 * availability of the leanback system feature. Leanback is the term used for the Android TV
 * interface, which is optimized for larger screens and remote control navigation. If the leanback
 * feature is present, the device is classified as an OTT (Over-The-Top) device; otherwise, it is
 * considered a mobile device.
 *
 * @receiver `Context` — The context from which the device type is to be determined.
 * @return `DeviceType` — The type of device, either `DeviceType.OTT` or `DeviceType.MOBILE`.
 */
fun Context.getDeviceType(): DeviceType {
    // Check if the device supports the leanback feature
    return if (packageManager.hasSystemFeature("android.software.leanback")) {
        // Any device reporting leanback is OTT, whatever other features it has; no other feature
        // is consulted.
        DeviceType.OTT
    } else {
        // Every device without leanback, including tablets, falls back to MOBILE.
        DeviceType.MOBILE
    }
}
