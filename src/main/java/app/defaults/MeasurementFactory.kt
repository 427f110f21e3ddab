package app.defaults

import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBMeasurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup

/**
 * Creates the measurements and keeps the running one of each type; a new one replaces and ends
 * the one before.
 */
object MeasurementFactory {

    private val measurements = mutableMapOf<Measurement.Type, Measurement>()

    @JvmStatic
    fun create(setup: Measurement.Setup): Measurement {
        val measurement = when (setup) {
            is IOMBSetup -> IOMBMeasurement(setup)
            else -> throw IllegalArgumentException("No measurement for setup of type ${setup.type}")
        }
        synchronized(measurements) {
            measurements.put(setup.type, measurement)
        }?.release()
        return measurement
    }

    @JvmStatic
    fun stop(type: Measurement.Type) {
        synchronized(measurements) {
            measurements.remove(type)
        }?.release()
    }
}
