/*
 * Wraps the given file in a new TrackStateFile on each call.
 */
package com.bitmovin.player.download4

import java.io.File

internal fun create(file: File): TrackStateFile {
    return TrackStateFile(file)
}
