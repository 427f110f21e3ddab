/*
 * Casts the window's k to HlsManifest, giving null for other types.
 */
package com.bitmovin.player.exo

import com.google.android.exoplayer2.Timeline.Window
import com.bitmovin.player.exo.HlsManifest

internal val Window.hlsManifest: HlsManifest?
    get() = k as? HlsManifest
