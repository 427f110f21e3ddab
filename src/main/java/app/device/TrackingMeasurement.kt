package app.device

import de.daltalix.lib.iomb.measurements.common.config.ConfigData
import rs.i_2
import de.daltalix.lib.iomb.measurements.Measurement as IomLibMeasurement

/**
 * Allows access to the configs used when the object is built.
 */
interface TrackingMeasurement : IomLibMeasurement {
    /**
     * Out-projected, so a provider of any ConfigData subtype fits here.
     */
    val configProvider: i_2<out ConfigData<*, *>>
}
