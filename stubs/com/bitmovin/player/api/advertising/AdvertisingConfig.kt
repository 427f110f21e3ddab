// Stands in for the video player SDK's advertising configuration (not served by any registry).
package com.bitmovin.player.api.advertising

/**
 * The ad schedule the player plays around its source.
 */
class AdvertisingConfig(vararg val schedule: AdItem)
