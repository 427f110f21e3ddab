package de.daltalix.lib.iomb.measurements.iomb

import de.daltalix.lib.iomb.measurements.Measurement

/**
 * Setup of an IOMB measurement: the server the events go to and the offer they are counted for.
 */
class IOMBSetup(
    val baseURL: String,
    val offerIdentifier: String
) : Measurement.Setup(Measurement.Type.IOMB, offerIdentifier)
