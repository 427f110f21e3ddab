package advertising

/**
 * Marker interface for advertising content.
 */
interface AdvertisingMarker
