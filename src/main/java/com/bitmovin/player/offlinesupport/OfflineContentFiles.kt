/*
 * Derives the on-disk locations of an offline content item. Each file lives in a folder named by
 * the content ID under the root folder, and thumbnails sit in a thumb subfolder.
 */
package com.bitmovin.player.offlinesupport

import com.bitmovin.player.offline.OfflineContent
import java.io.File

internal val OfflineContent.dataFile: File
    get() = File(contentPath, "data")

internal val OfflineContent.wctnFile: File
    get() = File(contentPath, ".wctn")

internal val OfflineContent.ctnFile: File
    get() = File(contentPath, ".ctn")

internal val OfflineContent.contentDataFile: File
    get() = File(contentPath, "$contentID-data")

internal val OfflineContent.stateFile: File
    get() = File(contentPath, "state")

internal val OfflineContent.drmFile: File
    get() = File(contentPath, ".drm")

/**
 * Example: rootFolder "root" and contentID "abc" give "root/abc", so stateFile resolves to
 * "root/abc/state".
 */
internal val OfflineContent.contentPath: String
    get() = File(rootFolder, contentID).path

internal val OfflineContent.thumbnailDir: File
    get() = File(contentPath, "thumb")

internal val OfflineContent.thumbnailFile: File
    get() = File(thumbnailDir, "thumb.vtt")
