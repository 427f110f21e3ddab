/*
 * Declares a single getter that returns an AnalyticsEvents instance.
 */
package com.bitmovin.player.scope

interface ScopeProvider {
    fun getScope(): AnalyticsEvents
}
