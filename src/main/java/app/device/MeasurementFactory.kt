package app.device

import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Factory to create an iomb measurement for given configuration
 */
class MeasurementFactory {

    /**
     * Only setup.measurementKey is read; other setup fields are ignored.
     */
    fun createMeasurement(setup: Measurement.Setup) =
            br.g_2.a.a(2, setup.measurementKey)
}
