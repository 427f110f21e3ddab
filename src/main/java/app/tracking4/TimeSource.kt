/*
 * Supplies the current instant from the system clock via Instant.now.
 */
package app.tracking4

import java.time.Instant

internal class TimeSource {
    fun now(): Instant = Instant.now()
}
