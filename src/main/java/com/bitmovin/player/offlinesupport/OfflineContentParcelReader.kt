/*
 * Reads an OfflineContent from a parcel in a fixed field order: first the SourceConfig with its
 * nested values, then the root folder, the content ID and the resource identifier callback.
 * Several nested readers peek at a leading string and rewind when it is not the expected class
 * name, so parcels written with or without that header both load. The legacyMode flag changes only
 * how SourceOptions are read. Any mismatch surfaces as an exception, which the parcel creator uses
 * to retry in legacy mode.
 */
package com.bitmovin.player.offlinesupport

import android.os.Parcel
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.scope.sdkVersion
import com.bitmovin.player.utils.OfflineContentCallbacksCreatorProvider

internal fun Parcel.readOfflineContent(legacyMode: Boolean): OfflineContent {
    return buildOfflineContent(legacyMode)
}

private fun Parcel.buildOfflineContent(legacyMode: Boolean): OfflineContent {
    val sourceConfig = readSourceConfig(legacyMode)
    // A null root folder or content ID throws here, which makes a non-legacy attempt fall back to
    // the legacy read.
    val rootFolder = readString()!!
    val contentID = readString()!!
    // The typed readParcelable overload exists only from API 33, so older versions use the
    // deprecated untyped call.
    val resourceIdentifierCallback = if (sdkVersion >= 33) {
        readParcelable(ResourceIdentifierCallback::class.java.classLoader, ResourceIdentifierCallback::class.java)
    } else {
        @Suppress("DEPRECATION")
        readParcelable<ResourceIdentifierCallback>(ResourceIdentifierCallback::class.java.classLoader)
    }

    return OfflineContent(contentID, rootFolder, sourceConfig, resourceIdentifierCallback)
}

/**
 * Layout is a presence flag, an entry count, then key and value strings alternating. A repeated
 * key keeps its last value, and a count of zero yields an empty map.
 */
private fun Parcel.readStringMap(): Map<String, String>? {
    return readNullable { parcel ->
        val map = mutableMapOf<String, String>()
        val size = parcel.readInt()

        repeat(size) {
            val key = parcel.readString()!!
            val value = parcel.readString()!!

            map[key] = value
        }

        map
    }
}

private fun Parcel.readSourceOptions(): SourceOptions {
    // Peek pattern: remember the position, read one string, and rewind if it is not the class
    // name. This way the header is consumed only when it is present.
    val type = dataPosition()
    val firstEntry = readString()

    // Rewind when the class name was not written before the values
    if (firstEntry != SourceOptions::class.java.name) {
        setDataPosition(type)
    }

    // Start time and timeline reference each carry their own presence flag, so either may come
    // back null.
    val parcelableStartTime = readNullable { it.readDouble() }
    val timelineReference = readNullable { TimelineReferencePoint.valueOf(it.readString()!!) }
    return SourceOptions(
        parcelableStartTime,
        timelineReference,
    )
}

private fun Parcel.readSourceType(): SourceType {
    val type = dataPosition()
    val firstEntry = readString()

    if (firstEntry != SourceType::class.java.name) {
        setDataPosition(type)
    }

    val entry = readString()!!

    // valueOf throws IllegalArgumentException for a name that is not a SourceType constant.
    return SourceType.valueOf(entry)
}

private fun Parcel.readSubtitleTracks(): List<SubtitleTrack> {
    val subtitleTracks = mutableListOf<SubtitleTrack>()
    // Each of the size entries must be a non-null SubtitleTrack; a null entry throws.
    val size = readInt()

    repeat(size) {
        val track = if (sdkVersion >= 33) {
            readParcelable(SubtitleTrack::class.java.classLoader, SubtitleTrack::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            readParcelable<SubtitleTrack>(SubtitleTrack::class.java.classLoader)!!
        }
        subtitleTracks.add(track)
    }

    return subtitleTracks
}

private fun Parcel.readVrConfig(): VrConfig {
    val type = dataPosition()
    val firstEntry = readString()

    if (firstEntry != VrConfig::class.java.name) {
        setDataPosition(type)
    }

    val contentType = if (sdkVersion >= 33) {
        readParcelable(VrContentType::class.java.classLoader, VrContentType::class.java)
    } else {
        @Suppress("DEPRECATION")
        readParcelable<VrContentType>(VrContentType::class.java.classLoader)
    }
    val isEnabled = readInt() != 0
    val yaw = readDouble()
    val pitch = readDouble()
    val roll = readDouble()
    // The viewing window config follows roll in the stream. An externally provided creator reads
    // it from the current position.
    val vrViewingWindowConfigCreator = OfflineContentCallbacksCreatorProvider.vrViewingWindowConfigCreator()
    val vrViewingWindowConfig = vrViewingWindowConfigCreator.createFromParcel(this)

    return VrConfig(contentType, isEnabled, yaw, pitch, roll, vrViewingWindowConfig)
}

private fun <T> Parcel.readNullable(block: (Parcel) -> T): T? {
    // Any nonzero flag means present. For example, 1 followed by a double yields that double,
    // while 0 yields null without reading further.
    val present = readInt()

    return when (present) {
        0 -> null
        else -> block(this)
    }
}

private fun Parcel.readSourceConfig(legacyMode: Boolean): SourceConfig {
    val type = dataPosition()
    val firstEntry = readString()

    // Rewind when the class name was not written before the URL
    if (firstEntry != SourceConfig::class.java.name) {
        setDataPosition(type)
    }

    val url = readString()!!
    val type1 = readSourceType()
    val title = readString()
    val posterSource = readString()
    val description = readString()
    // Booleans are stored as ints, with nonzero meaning true.
    val isPosterPrIoRequestsEnabled = readInt() != 0
    val subtitleTracks: List<SubtitleTrack> = readSubtitleTracks()
    val thumbnailTrack: ThumbnailTrack? = if (sdkVersion >= 33) {
        readParcelable(ThumbnailTrack::class.java.classLoader, ThumbnailTrack::class.java)
    } else {
        @Suppress("DEPRECATION")
        readParcelable(ThumbnailTrack::class.java.classLoader)
    }
    val drmConfig: DrmConfig? = if (sdkVersion >= 33) {
        readParcelable(DrmConfig::class.java.classLoader, DrmConfig::class.java)
    } else {
        @Suppress("DEPRECATION")
        readParcelable(DrmConfig::class.java.classLoader)
    }
    val labelingConfig = readLabelingConfig()
    val vrConfig = readVrConfig()
    // Both identifier mapping lists must be present; a null list throws.
    val audioTrackIdentifierMappings = createStringArrayList()!!
    val subtitleTrackIdentifierMappings = createStringArrayList()!!
    // Legacy source options start time was a double value and serialized differently
    val options = if (!legacyMode) readSourceOptions() else readLegacySourceOptions()
    val metadata = readStringMap()

    return SourceConfig(
        url,
        type1,
        title,
        posterSource,
        description,
        isPosterPrIoRequestsEnabled,
        subtitleTracks,
        thumbnailTrack,
        drmConfig,
        labelingConfig,
        vrConfig,
        audioTrackIdentifierMappings,
        subtitleTrackIdentifierMappings,
        options,
        metadata,
    )
}

private fun Parcel.readLabelingConfig(): LabelingConfig {
    val type = dataPosition()
    val firstEntry = readString()

    if (firstEntry != LabelingConfig::class.java.name) {
        setDataPosition(type)
    }

    // Only the optional class-name header is consumed. The returned LabelingConfig is built with
    // defaults, not from parcel values.
    return LabelingConfig()
}

private fun Parcel.readLegacySourceOptions(): SourceOptions {
    // This start time has no presence flag, so it is never null.
    val startTime = readDouble()
    val timelineReference = readNullable { TimelineReferencePoint.valueOf(it.readString()!!) }

    return SourceOptions(
        startTime,
        timelineReference,
    )
}
