/*
 * Serializable OS descriptor that defaults to the name "android" and to the device's SDK level as
 * text.
 */
package app.system

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sourcepoint.cmplibrary.data.network.model.optimized.messages.OperatingSystemInfoParam")
data class OperatingSystemInfoParam(
    val name: String? = "android",
    val version: String? = Build.VERSION.SDK_INT.toString(),
)
