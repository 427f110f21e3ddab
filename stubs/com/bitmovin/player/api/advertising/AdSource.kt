// Stands in for the video player SDK's ad source (not served by any registry).
package com.bitmovin.player.api.advertising

/**
 * Where an ad comes from: its type and its tag, e.g. a VAST tag URL.
 */
class AdSource(val type: AdSourceType, val tag: String)
