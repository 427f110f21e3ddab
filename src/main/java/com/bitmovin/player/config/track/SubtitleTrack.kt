/*
 * Describes a subtitle track: the base track with its type fixed to text, plus language, mime
 * type, a forced flag and a controller that each instance creates for itself. The secondary
 * constructors all lead to the primary one, which fills isForced with false, mimeType with null or
 * roles with an empty list where those are left out. Parceling writes language, mime type and the
 * forced flag after the base fields, and the parcel constructor reads them in that same order.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.json.SubtitleTrackAdapter
import com.bitmovin.player.module.subtitle.DefaultSubtitleTrackController
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Class for handling all data for subtitle tracks.
 *
 * @property language The language used in the subtitle track.
 * @property mimeType The mime type of the associated file.
 * @property isForced Whether the subtitle track is forced.
 * @property controller The controller of the subtitle track.
 * @see SubtitleTrackController
 */
@JsonAdapter(SubtitleTrackAdapter::class)
open class SubtitleTrack : Track {

    /**
     * This field is not parceled, so an instance rebuilt from a Parcel gets a new default
     * controller instead of the original's.
     */
    val controller: SubtitleTrackController = DefaultSubtitleTrackController()

    @SerializedName("lang")
    val language: String?
    val mimeType: String?
    val isForced: Boolean

    constructor(
        url: String?,
        mimeType: String? = null,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        isDefault: Boolean = false,
        language: String? = null,
        isForced: Boolean = false,
        roles: List<MediaTrackRole> = listOf(),
    ) : super(url, TrackType.TEXT, label, id, isDefault, roles) {
        this.language = language
        this.mimeType = mimeType
        this.isForced = isForced
    }

    /**
     * This constructor takes no roles and passes an empty role list to the primary constructor.
     */
    constructor(
        url: String?,
        mimeType: String?,
        label: String?,
        id: String? = UUID.randomUUID().toString(),
        isDefault: Boolean,
        language: String?,
        isForced: Boolean
    ) : this(url, mimeType, label, id, isDefault, language, isForced, listOf())

    /**
     * Takes only a URL, with no mime type, label or language, a new random id, and both isDefault
     * and isForced set to false.
     */
    constructor(url: String?) : this(url, null, null, UUID.randomUUID().toString(), false, null, false)

    constructor(
        url: String?,
        mimeType: String?,
        label: String?,
        id: String?,
        isDefault: Boolean,
        language: String?
    ) : this(url, mimeType, label, id, isDefault, language, false)

    constructor(
        url: String?,
        label: String?,
        id: String?,
        isDefault: Boolean,
        language: String?
    ) : this(url, null, label, id, isDefault, language, false)

    private constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()
        mimeType = parcel.readString()
        // The flag is stored as one byte, written as 1 for true and 0 for false. Any nonzero byte
        // reads as true.
        isForced = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(language)
        parcel.writeString(mimeType)
        parcel.writeByte(if (isForced) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubtitleTrack> {
        override fun createFromParcel(parcel: Parcel): SubtitleTrack {
            return SubtitleTrack(parcel)
        }

        override fun newArray(size: Int): Array<SubtitleTrack?> {
            return arrayOfNulls(size)
        }
    }
}
