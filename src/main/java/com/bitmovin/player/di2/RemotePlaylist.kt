/*
 * Marks a Playlist subtype whose factory keeps Playlist.Factory's create signature unchanged.
 */
package com.bitmovin.player.di2

internal interface RemotePlaylist : Playlist {
    interface Factory : Playlist.Factory
}
