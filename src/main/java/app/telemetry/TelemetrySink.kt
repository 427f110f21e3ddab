package app.telemetry

/**
 * Empty interface; implementers need to provide no methods.
 */
interface TelemetrySink
