/*
 * Exposes the device's Android API level, read once when the object initializes.
 */
package app.tracking4

import android.os.Build

object AndroidVersion {
    val sdkInt: Int = Build.VERSION.SDK_INT
}
