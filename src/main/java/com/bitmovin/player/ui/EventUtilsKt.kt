/*
 * Keeps fixed lists of player and source event classes and maps each event instance to a
 * callback-style name taken from its runtime class. Also quotes strings for single-quoted output,
 * checks URLs through URLUtil, and hands out a service instance that is created lazily.
 */
package com.bitmovin.player.ui

import android.webkit.URLUtil
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import kotlin.reflect.KClass

/**
 * Created on the first access through vx.b_2.i with the WebUiController class, then reused by
 * every getLogger call.
 */
private val service: vx.a_2 by lazy { vx.b_2.i(WebUiController::class.java) }

/**
 * Holds only fullscreen and picture-in-picture events, typed as PlayerEvent classes so
 * getPlayerEventTypes can return them without a cast.
 */
private val playerEventTypes = listOf(
    PlayerEvent.FullscreenEnabled::class,
    PlayerEvent.FullscreenDisabled::class,
    PlayerEvent.PictureInPictureAvailabilityChanged::class,
    PlayerEvent.FullscreenEnter::class,
    PlayerEvent.FullscreenExit::class,
)

/**
 * Mixes PlayerEvent and SourceEvent classes, hence the common Event bound in getAllEventTypes.
 */
private val allEventTypes = listOf(
    PlayerEvent.Play::class,
    PlayerEvent.Paused::class,
    PlayerEvent.StallStarted::class,
    PlayerEvent.StallEnded::class,
    PlayerEvent.PlaybackFinished::class,
    PlayerEvent.Seek::class,
    PlayerEvent.Seeked::class,
    PlayerEvent.TimeChanged::class,
    PlayerEvent.CastStart::class,
    PlayerEvent.CastTimeUpdated::class,
    PlayerEvent.CastAvailable::class,
    PlayerEvent.CastPaused::class,
    PlayerEvent.CastPlaying::class,
    PlayerEvent.CastPlaybackFinished::class,
    PlayerEvent.Error::class,
    SourceEvent.Error::class,
    PlayerEvent.CueEnter::class,
    PlayerEvent.CueExit::class,
    SourceEvent.Load::class,
    SourceEvent.Loaded::class,
    SourceEvent.Unloaded::class,
    PlayerEvent.TimeShifted::class,
    PlayerEvent.TimeShift::class,
    PlayerEvent.DvrWindowExceeded::class,
    PlayerEvent.Muted::class,
    PlayerEvent.Unmuted::class,
    SourceEvent.SubtitleAdded::class,
    SourceEvent.SubtitleTrackAdded::class,
    SourceEvent.SubtitleTrackChanged::class,
    SourceEvent.SubtitleChanged::class,
    SourceEvent.SubtitleRemoved::class,
    SourceEvent.SubtitleTrackRemoved::class,
    PlayerEvent.AdStarted::class,
    SourceEvent.AudioAdded::class,
    SourceEvent.AudioTrackAdded::class,
    PlayerEvent.AdSkipped::class,
    PlayerEvent.AdError::class,
    PlayerEvent.AdFinished::class,
    PlayerEvent.AdClicked::class,
    PlayerEvent.AdScheduled::class,
    SourceEvent.VideoDownloadQualityChanged::class,
    PlayerEvent.VideoPlaybackQualityChanged::class,
    SourceEvent.VideoQualityChanged::class,
    SourceEvent.VideoQualityAdded::class,
    SourceEvent.VideoQualityRemoved::class,
    SourceEvent.AudioQualityChanged::class,
    SourceEvent.AudioDownloadQualityChanged::class,
    PlayerEvent.AudioPlaybackQualityChanged::class,
    SourceEvent.AudioTrackChanged::class,
    SourceEvent.AudioChanged::class,
    SourceEvent.AudioRemoved::class,
    SourceEvent.AudioTrackRemoved::class,
    PlayerEvent.VrStereoChanged::class,
    PlayerEvent.VrViewingDirectionChanged::class,
    PlayerEvent.VrViewingDirectionChange::class,
    PlayerEvent.Ready::class,
    PlayerEvent.Playing::class,
    PlayerEvent.PlaylistTransition::class,
)

internal fun getAllEventTypes(): List<KClass<out Event>> {
    return allEventTypes
}

internal fun getPlayerEventTypes(): List<KClass<out PlayerEvent>> {
    return playerEventTypes
}

internal fun getLogger(): vx.a_2 {
    return service
}

/**
 * Delegates to getEventName; for example a PlayerEvent.Paused instance yields onPaused.
 */
internal fun Event.eventName(): String {
    return getEventName(this)
}

// Matches the exact event class; subclasses fall through to the generic name
private fun <T : Event> getEventName(event: T): String {
    // Compares runtime classes by equality, so only these exact classes get special names. The two
    // Error classes are split because both simple names are Error and would otherwise both become
    // onError.
    return when (event::class) {
        PlayerEvent.Error::class -> "onPlayerError"
        SourceEvent.Error::class -> "onSourceError"
        SourceEvent.Load::class -> "onSourceLoad"
        SourceEvent.Loaded::class -> "onSourceLoaded"
        else -> "on" + event::class.simpleName!!
    }
}

private fun String.quote(): String {
    // Escapes each single quote with a backslash and wraps the result in single quotes, so it's
    // becomes 'it\'s'.
    return "'${this.replace("'", "\\'")}'"
}

internal fun String.toQuotedString(): String {
    return quote()
}

/**
 * URLUtil accepts strings that begin with one of its recognized URL schemes.
 */
internal fun String.isValidUrl(): Boolean {
    return URLUtil.isValidUrl(this)
}
