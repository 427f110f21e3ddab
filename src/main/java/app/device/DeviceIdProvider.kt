/*
 * Reads the device's Android ID from secure settings on first access and caches it for this
 * instance.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds")
class DeviceIdProvider(private val context: Context) {
    val androidId by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
