package de.callemex.android.data.remote.typeadapter

/**
 * Interface that can be used with [AdStatusProcessableTypeAdapterFactory]
 * to set the [AdStatusProcessable.isAdsAllowed] flag after reading the information from the
 * ApiInfo object
 *
 * It processes whenever the object implementing the interface was instantiated from JSON
 */
interface AdStatusProcessable {
  /**
   * Holds the per-item value read from JSON. Reading then overwrites it with the combined result.
   */
  fun isAdsAllowed(): Boolean

  fun setAdsAllowed(allowed: Boolean)
}
