/*
 * Turns engine and loader buffer positions for one source into seconds, to answer the
 * PlayerMetricsProvider queries. For multi-period windows, each query either uses the engine's
 * buffered position or returns null. Without a composed loader it uses the plain buffered
 * position. Otherwise it shifts the loader's position by the window start plus the period offset.
 * All values pass through toBufferedLevel to map sentinels before toSecondsDouble.
 */
package com.bitmovin.player.buffer

import com.bitmovin.player.loading.CompositeLoaderFactory
import com.bitmovin.player.loading.RebufferGatingCompositeLoader
import com.bitmovin.player.scope.secondsToMillis
import com.bitmovin.player.scope.toMillis
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.state.getLocalDuration
import com.bitmovin.player.utils.toSecondsDouble
import com.google.android.exoplayer2.C

internal class DefaultSourceBufferPositionTranslator(
    private val sourceId: String,
    private val sourceStore: SourceStore3,
    private val loaderFactory: CompositeLoaderFactory,
) : PlayerMetricsProvider {

    private fun getLoaderInfo(): RebufferGatingCompositeLoader? {
        return loaderFactory.getComposedLoader()
    }

    /**
     * Only the active source gets a value; for any other source, C.TIME_UNSET becomes null.
     * Example: window start 10000 plus buffered position 2500 gives 12500 before toMillis.
     */
    private fun getMultiPeriodEndLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        val level = if (activeSourceId == sourceId) {
            (exoPlayerInfo.windowStartTime + exoPlayerInfo.bufferedPosition).toMillis()
        } else {
            C.TIME_UNSET
        }
        return level.toBufferedLevel()
    }

    /**
     * Like the end variant but without the window start, so the active source gets the raw
     * buffered position and any other source gets null.
     */
    private fun getMultiPeriodStartLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        val level = if (activeSourceId == sourceId) {
            exoPlayerInfo.bufferedPosition.toMillis()
        } else {
            C.TIME_UNSET
        }
        return level.toBufferedLevel()
    }

    /**
     * Long.MIN_VALUE becomes the source's local duration in milliseconds, or null if the store has
     * none. C.TIME_UNSET becomes null, and any other value passes through unchanged.
     */
    private fun Long.toBufferedLevel(): Long? {
        return when (this) {
            Long.MIN_VALUE -> sourceStore.state.getLocalDuration()?.secondsToMillis()
            C.TIME_UNSET -> null
            else -> this
        }
    }

    /**
     * Adds the sum of window start and period position in the window, after toMillis, e.g.
     * windowStartTime 1000 plus periodPositionInWindow 500 gives an offset of 1500 before
     * conversion.
     */
    private fun Long.addPeriodOffset(exoPlayerInfo: ExoPlayerInfo): Long {
        return this + (exoPlayerInfo.windowStartTime + exoPlayerInfo.periodPositionInWindow).toMillis()
    }

    override fun getAudioBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        val loaderInfo = getLoaderInfo()
        // Branch order matters: the multi-period check comes first, so a present loader is ignored
        // for multi-period windows.
        val bufferedLevel = when {
            exoPlayerInfo.isMultiPeriod -> getMultiPeriodEndLevel(activeSourceId, exoPlayerInfo)
            loaderInfo == null -> getMultiPeriodStartLevel(activeSourceId, exoPlayerInfo)
            else -> loaderInfo.videoBufferedPositionUs.toBufferedLevel()?.addPeriodOffset(exoPlayerInfo)
        }
        return bufferedLevel?.toSecondsDouble()
    }

    override fun getVideoBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        // Multi-period windows report no value here, whatever the loader holds.
        if (exoPlayerInfo.isMultiPeriod) {
            return null
        }
        // Any null link in the chain, such as no loader or a C.TIME_UNSET position, makes the
        // result null.
        return getLoaderInfo()
            ?.audioBufferStartPositionUs
            ?.toBufferedLevel()
            ?.addPeriodOffset(exoPlayerInfo)
            ?.toSecondsDouble()
    }

    override fun getAudioBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        val loaderInfo = getLoaderInfo()
        // Same three-way choice as getAudioBufferLevel, differing only in the loader field read on
        // the last branch.
        val bufferedLevel = when {
            exoPlayerInfo.isMultiPeriod -> getMultiPeriodEndLevel(activeSourceId, exoPlayerInfo)
            loaderInfo == null -> getMultiPeriodStartLevel(activeSourceId, exoPlayerInfo)
            else -> loaderInfo.audioBufferedPositionUs.toBufferedLevel()?.addPeriodOffset(exoPlayerInfo)
        }
        return bufferedLevel?.toSecondsDouble()
    }

    override fun getVideoBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        // Multi-period windows always give null here, before the loader is looked up.
        if (exoPlayerInfo.isMultiPeriod) {
            return null
        }
        return getLoaderInfo()
            ?.videoBufferStartPositionUs
            ?.toBufferedLevel()
            ?.addPeriodOffset(exoPlayerInfo)
            ?.toSecondsDouble()
    }
}
