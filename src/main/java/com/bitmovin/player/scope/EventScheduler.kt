package com.bitmovin.player.scope

/**
 * All state changes are synchronized, so the listener runs while the lock is held.
 */
internal class EventScheduler<T> : Scheduler<T> {
    private var listener: ((Long, T) -> Unit)? = null

    override fun setListener(listener: ((Long, T) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((Long, T) -> Unit)? {
        return listener
    }

    private val entries = mutableListOf<ScheduledItem<T>>()
    private var disabled = false
    /**
     * -1 means no time has been seen yet, whether at creation or after reset().
     */
    private var lastTime = -1L

    @Synchronized
    override fun clear() {
        // lastTime is kept, so the next advance continues from it.
        entries.clear()
    }

    @Synchronized
    override fun disable() {
        disabled = true
    }

    @Synchronized
    override fun enable() {
        disabled = false
    }

    /**
     * Schedule an event for the specified data instance at the specified time.
     * @param data  The associated data with this time.
     * @param start The time at which the event should be triggered.
     * @param duration The duration of the event.
     */
    @Synchronized
    override fun schedule(
        data: T,
        start: Long,
        duration: Long
    ) {
        val item = ScheduledItem(
            data = data,
            startTime = start,
            duration = duration
        )
        entries.addEntry(item)
    }

    @Synchronized
    override fun advanceTo(time: Long) {
        // Check if we have progressed or if disabled.
        if (disabled || lastTime == -1L || lastTime > time) {
            lastTime = time
            return
        }

        // lastTime is left unchanged here, so a later advance covers the whole span since the last
        // recorded time.
        if (entries.isEmpty()) {
            return
        }

        // Fires entries starting within [lastTime, time] in startTime order, iterating a
        // materialized list.
        entries.entriesBetween(lastTime, time).toList().let {
            it.forEach { item ->
                listener?.invoke(item.startTime, item.data)
            }
        }

        lastTime = time
    }

    @Synchronized
    override fun seekTo(time: Long) {
        // While disabled only the position is tracked, so enabling later fires nothing for the
        // skipped span.
        if (disabled) {
            lastTime = time
            return
        }

        // Fires only entries whose window covers the new time but did not cover the old one, so an
        // entry already in progress is not repeated.
        entries.fold(mutableListOf()) { acc: MutableList<ScheduledItem<T>>, item: ScheduledItem<T> ->
            if (item.isActive(time) && !item.isActive(lastTime)) {
                acc.add(item)
            }
            acc
        }.let {
            it.toList().forEach { item ->
                listener?.invoke(item.startTime, item.data)
            }
        }

        lastTime = time
    }

    @Synchronized
    override fun reset() {
        lastTime = -1L
    }
}
