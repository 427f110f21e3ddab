package com.bitmovin.player.timing

import java.util.Timer

/**
 * Provides a [Timer] using [provideTimer] as source.
 *
 * @param provideTimer The factory used to create a new [Timer].
 */
internal class TimerProvider(private val provideTimer: () -> Timer) {
    private class DefaultTimerFactory : () -> Timer {

        override fun invoke() = Timer()

        companion object {
            // One shared stateless factory instance, but each call still builds a new Timer, so
            // the timer property never returns the same instance twice.
            val Instance = DefaultTimerFactory()
        }
    }

    constructor() : this(DefaultTimerFactory.Instance)

    /**
     * Returns a new [Timer].
     */
    val timer: Timer
        get() = provideTimer()
}
