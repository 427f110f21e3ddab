/*
 * Describes a thumbnail track: the base track with its type fixed to thumbnail and no fields of
 * its own. Parceling therefore writes and reads only the base fields.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.json.ThumbnailTrackAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.UUID

/**
 * Class for handling all data for thumbnail tracks
 */
@JsonAdapter(ThumbnailTrackAdapter::class)
open class ThumbnailTrack : Track {

    constructor(url: String) : super(url, TrackType.THUMBNAIL)

    /**
     * This constructor accepts no roles, so the track gets the base default of an empty role list.
     */
    constructor(
        url: String?,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        isDefault: Boolean = false
    ) : super(url, TrackType.THUMBNAIL, label, id, isDefault)

    private constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<ThumbnailTrack> {
        override fun createFromParcel(parcel: Parcel): ThumbnailTrack {
            return ThumbnailTrack(parcel)
        }

        override fun newArray(size: Int): Array<ThumbnailTrack?> {
            return arrayOfNulls(size)
        }
    }
}
