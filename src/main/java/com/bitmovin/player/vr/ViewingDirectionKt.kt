package com.bitmovin.player.vr

import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * Adds the given [Vector3] multiplied by the [factor] to the [ViewingDirection].
 * The vector's y is added to the pitch, its phi to the roll and its x to the yaw.
 */
internal fun ViewingDirection.addScaled(vector: Vector3, factor: Double): ViewingDirection {
    // Example: pitch 10 with vector.y 4 and factor 0.5 gives pitch 12. A negative factor subtracts
    // the vector.
    return ViewingDirection(
        pitch = this.pitch + vector.y * factor,
        roll = this.roll + vector.phi * factor,
        yaw = this.yaw + vector.x * factor,
    )
}

internal operator fun ViewingDirection.plus(direction: ViewingDirection): ViewingDirection {
    return ViewingDirection(
        pitch = this.pitch + direction.pitch,
        roll = this.roll + direction.roll,
        yaw = this.yaw + direction.yaw,
    )
}

/**
 * Sums each component, giving the same result as plus(ViewingDirection) without building a second
 * direction.
 */
internal fun ViewingDirection.plus(pitch: Double, roll: Double, yaw: Double): ViewingDirection {
    return ViewingDirection(
        pitch = pitch + this.pitch,
        roll = roll + this.roll,
        yaw = yaw + this.yaw,
    )
}

/**
 * Always returns a new instance holding the same three values.
 */
internal fun ViewingDirection.copy(): ViewingDirection = ViewingDirection(
    pitch = this.pitch,
    roll = this.roll,
    yaw = this.yaw,
)
