/*
 * Turns each completed HTTP request reported by a MetricsHttpDataSource into a
 * SourceEvent.DownloadFinished on the given SourceEmitter, copying the request metrics field by
 * field and converting the duration from milliseconds to seconds.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.datasource.MetricsHttpDataSource
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.scope.toSecondsDouble

internal object DownloadEventListeners {

    fun createDownloadFinishedListener(eventEmitter: SourceEmitter): MetricsHttpDataSource.Listener {
        return MetricsHttpDataSource.Listener { _, requestMetrics ->
            eventEmitter.emit(
                SourceEvent.DownloadFinished(
                    requestMetrics.requestType,
                    requestMetrics.url,
                    requestMetrics.contentType.takeIf {
                        // The content type is reported as null when it equals the URL string, so a
                        // value that only repeats the URL is not passed on as a type.
                        it != requestMetrics.url
                    },
                    requestMetrics.durationMs.toSecondsDouble(),
                    requestMetrics.responseCode,
                    requestMetrics.bytesTransferred,
                    requestMetrics.isSuccess,
                ),
            )
        }
    }
}
