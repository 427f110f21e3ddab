package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * Class for handling a basic structure of a track.
 *
 * @property url The url of the track.
 * @property type The type of the track.
 * @property label The label of the track.
 * @property id The id of the track. Defaults to a random UUID.
 * @property isDefault Whether the track is the default track.
 * @property roles The roles of the track.
 */
abstract class Track(
    val url: String?,
    val type: TrackType?,
    val label: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    val isDefault: Boolean = false,
    val roles: List<MediaTrackRole> = listOf()
) : Parcelable {

    /**
     * Same as [isDefault].
     */
    val default: Boolean
        get() = isDefault

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Subclass parcel
     * constructors read their own fields only after this one has consumed the base fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(TrackType::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        ArrayList<MediaTrackRole>().also {
            // readTypedList fills the given list in place. toList then stores a read-only copy as
            // roles.
            @Suppress("DEPRECATION")
            parcel.readTypedList(it, MediaTrackRole.CREATOR)
        }.toList(),
    )

    /**
     * Subclasses must call this first and then append their own fields, so the write order matches
     * the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(type, flags)
        parcel.writeString(label)
        parcel.writeString(id)
        // Stored as one byte, 1 or 0. On reading, any nonzero byte counts as true.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeTypedList(roles)
    }

    override fun describeContents(): Int {
        return 0
    }
}
