/*
 * Supplies the building blocks for the measurement code: a Moshi instance with custom adapters
 * registered, the process-wide lifecycle owner, and a logger tagged IOL:Core.
 */
package app.measurement

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.squareup.moshi.Moshi
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.util.serialization.HashingTypeAdapter
import de.daltalix.lib.iomb.util.serialization.InstantAdapter
import de.daltalix.lib.iomb.util.serialization.UUIDAdapter
import logfactory.LoggerFactory
import iolog.Logger

class MeasurementModule {

    /**
     * Moshi consults adapters in the order they are added, so if two of these handle the same
     * type, the earlier one wins.
     */
    fun createMoshi(): Moshi =
        Moshi.Builder()
            .add(InstantAdapter)
            .add(Measurement.Setup.MOSHI_FACTORY)
            .add(HashingTypeAdapter)
            .add(UUIDAdapter)
            .build()

    /**
     * ProcessLifecycleOwner reports the whole app moving between foreground and background, not
     * single activities.
     */
    fun getProcessLifecycleOwner(): LifecycleOwner {
        return ProcessLifecycleOwner.get()
    }

    fun createLogger(): Logger = LoggerFactory.create(2, "IOL:Core")
}
