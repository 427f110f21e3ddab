/*
 * Describes an audio track: the base track with its type fixed to audio, plus an optional language
 * that is serialized to JSON under "lang" through its own adapter. Parceling writes the base
 * fields first and the language last, and the parcel constructor reads them back in that order, so
 * both sides must change together.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.json.AudioTrackAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Class for handling all data for audio tracks.
 *
 * @property language The language used in the audio track.
 */
@JsonAdapter(AudioTrackAdapter::class)
open class AudioTrack : Track {
    @SerializedName("lang")
    val language: String?

    @JvmOverloads
    constructor(
        url: String?,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        isDefault: Boolean = false,
        language: String? = null,
        roles: List<MediaTrackRole> = listOf()
    ) : super(url, TrackType.AUDIO, label, id, isDefault, roles) {
        this.language = language
    }

    /**
     * The super constructor reads the base fields first, so the language is the next string in the
     * parcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(language)
    }

    companion object CREATOR : Parcelable.Creator<AudioTrack> {
        override fun createFromParcel(parcel: Parcel): AudioTrack {
            return AudioTrack(parcel)
        }

        override fun newArray(size: Int): Array<AudioTrack?> {
            return arrayOfNulls(size)
        }
    }
}
