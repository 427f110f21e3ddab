package advertising

/**
 * Advertising information handed to the VAST request parameters.
 */
interface AdvertisingInfo
