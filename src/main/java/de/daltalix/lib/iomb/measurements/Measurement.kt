package de.daltalix.lib.iomb.measurements

/**
 * A running measurement of one type: events handed to logEvent are sent to the measurement server
 * of its setup.
 */
interface Measurement {

    val setup: Setup

    fun logEvent(event: de.daltalix.lib.iomb.IOMBEvent)

    /**
     * Sends what is still queued and ends the measurement.
     */
    fun release()

    enum class Type {
        IOMB
    }

    /**
     * The setup of a measurement: its type and the key it is kept under.
     */
    abstract class Setup(val type: Type, val measurementKey: String)
}
