/*
 * Tells the processor to report quality changes when the connection state changes. Connected
 * reports selected → default. Disconnected reports default → selected, but only if a connection
 * was recorded. Null and other states do nothing.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.connection.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val processor: SelectedVideoQualityProcessor,
) : FlowCollector<ConnectionState?> {

    override suspend fun emit(value: ConnectionState?) {
        when {
            value == ConnectionState.Connected -> {
                processor.connected = true
                processor.notifyQualityChanged(
                    oldValue = processor.selectedQuality,
                    VideoQualityDefaults.DEFAULT_QUALITY
                )
            }
            value == ConnectionState.Disconnected && processor.connected -> {
                processor.connected = false
                processor.notifyQualityChanged(
                    oldValue = VideoQualityDefaults.DEFAULT_QUALITY,
                    processor.selectedQuality
                )
            }
        }
    }
}
