/*
 * Lists four connection states, including the transitional Disconnecting and Connecting steps.
 */
package com.bitmovin.player.connection

@Suppress("EnumEntryName")
internal enum class ConnectionState {
    Disconnected,
    Disconnecting,
    Connecting,
    Connected
}
