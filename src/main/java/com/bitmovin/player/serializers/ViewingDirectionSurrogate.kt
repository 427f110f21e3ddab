/*
 * Serializable holder of pitch, roll and yaw, written under the fixed serial name below.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ViewingDirectionSurrogate")
internal data class ViewingDirectionSurrogate(val pitch: Double, val roll: Double, val yaw: Double)
