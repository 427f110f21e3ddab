/*
 * Supplies no impression source, because its only getter always returns null.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.impression.ImpressionSource

class AnalyticsModule {
    fun getAnalyticsCollector(): ImpressionSource? {
        return null
    }
}
