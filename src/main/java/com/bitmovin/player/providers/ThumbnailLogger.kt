/*
 * Holds one shared logger, tagged with the WebVttThumbnailTrackParser class, for thumbnail track
 * failures.
 */
package com.bitmovin.player.providers

import logging.Logger
import logging.LoggerFactory

internal object ThumbnailLogger {
    val logger: Logger = LoggerFactory.getLogger(WebVttThumbnailTrackParser::class.java)
}
