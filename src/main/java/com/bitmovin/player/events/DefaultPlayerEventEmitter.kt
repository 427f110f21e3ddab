package com.bitmovin.player.events

import android.os.Handler

/**
 * Default implementation of [PlayerEventEmitter].
 */
class DefaultPlayerEventEmitter(mainHandler: Handler) : PlayerEventEmitterImpl(mainHandler)
