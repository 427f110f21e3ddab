/*
 * Holds a list of SourceItems together with the playback type, start offset, timeline reference
 * and repeat flag. Gson uses SourceConfigurationAdapter for its JSON form. writeToParcel writes
 * playbackType, repeatAll and sourceItems in that order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.bitmovin.player.config.media

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration
import com.bitmovin.player.json.SourceConfigurationAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(SourceConfigurationAdapter::class)
open class SourceConfiguration() : Configuration(), Parcelable {
    /**
     * A list of SourceItem holding the sources.
     */
    var sourceItems: MutableList<SourceItem> = mutableListOf()

    /**
     * The playback type of this source.
     */
    var playbackType: PlaybackType = PlaybackType.SEQUENTIAL

    /**
     * The start time in the content timeline from which playback should begin.
     */
    var startOffset: Double = 0.0

    /**
     * Reference time point from which start offset is calculated
     */
    var startOffsetTimelineReference: TimelineReferencePoint? = null

    /**
     * If true playlist is looped else it plays only once
     */
    var repeatAll = false

    fun isRepeatAll(): Boolean {
        return repeatAll
    }

    fun addSourceItem(url: String) {
        addSourceItem(SourceItem(url))
    }

    fun addSourceItem(sourceItem: SourceItem) {
        sourceItems.add(sourceItem)
    }

    fun removeSourceItem(sourceItem: SourceItem) {
        // remove takes out only the first item equal to the argument, and that equality comes from
        // SourceItem.
        if (sourceItems.contains(sourceItem)) {
            sourceItems.remove(sourceItem)
        }
    }

    /**
     * Throws NoSuchElementException when no source item has been added.
     */
    fun getFirstSourceItem(): SourceItem {
        return sourceItems.first()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(playbackType, flags)
        // The flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((if (repeatAll) 1 else 0).toByte())
        dest.writeTypedList(sourceItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // If this read returns null, playbackType keeps its default of SEQUENTIAL.
        parcel.readParcelable<PlaybackType>(PlaybackType::class.java.classLoader)?.let {
            this.playbackType = it
        }
        this.repeatAll = parcel.readByte().toInt() != 0
        // readTypedList fills the list it is given, so an empty list is created here before the
        // items are read into it.
        this.sourceItems = mutableListOf()
        parcel.readTypedList(this.sourceItems, SourceItem.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceConfiguration> = object : Parcelable.Creator<SourceConfiguration> {
            override fun createFromParcel(parcel: Parcel): SourceConfiguration {
                return SourceConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<SourceConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
