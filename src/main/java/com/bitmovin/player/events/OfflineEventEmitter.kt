/*
 * Emitter type for OfflineEvent events, plus internal TimedEvent subscriptions.
 */
package com.bitmovin.player.events

import com.bitmovin.player.api.event.OfflineEvent

interface OfflineEventEmitter : ScopedEventEmitter<OfflineEvent, TimedEvent>
