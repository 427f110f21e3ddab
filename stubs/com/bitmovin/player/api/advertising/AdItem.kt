// Stands in for the video player SDK's ad schedule item (not served by any registry).
package com.bitmovin.player.api.advertising

/**
 * One ad of the schedule: its position ("pre", "post" or a time) and the sources to try.
 */
class AdItem(val position: String, val sources: Array<AdSource>)
