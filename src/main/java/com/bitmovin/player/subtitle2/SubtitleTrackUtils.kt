/*
 * True only for a non-null forced track whose language differs from the audio language.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal fun SubtitleTrack?.isForcedLanguageMismatch(
    audioLanguage: String?,
) = this != null && isForced && language != audioLanguage
