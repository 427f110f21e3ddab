/*
 * Declares what a playable video item provides on top of ContentItem and Article, plus three
 * nested helpers: a Category with a label, a Placement enum mapping each slot to a lowercase name,
 * and HostInformation, which is passed between Android components as a Parcelable. HostInformation
 * writes and reads its three strings in one fixed order, so both sides must stay in step.
 */
package de.callemex.android.core.teaser.video

import android.os.Parcel
import android.os.Parcelable
import app.video.player.PlaybackSource
import app.article4.ContentItem
import app.content2.Article

interface Video: ContentItem, Article {

    var url: String
    val videoHeadlineText: String
    val pubDateText: String
    val keywordsText: String
    /**
     * Overridden as var, so implementers must let callers reassign the position.
     */
    override var position: Int
    val isPaid: Boolean
    val isAutoplay: Boolean
    val adLevelText: String
    val duration: Int
    val channel: String
    val category: Category
    val source: String

    fun isInline(): Boolean
    fun isLive(): Boolean

    val playbackSource: PlaybackSource?
    val adConfig: PlaybackSource?

    interface Category {
        val label: String
    }

    enum class Placement(val placementName: String) {
        OPENER("opener"), CLOSER("closer"), INLINE("inline"), STAGE("stage"), UNKNOWN("unknown")
    }

    data class HostInformation(
            val id: String = "",
            val docPath: String = "",
            val docType: String = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flow: Int) {
            out.writeString(id)
            out.writeString(docPath)
            out.writeString(docType)
        }

        companion object CREATOR : Parcelable.Creator<HostInformation> {
            /**
             * Reads the strings in the same order writeToParcel wrote them; a null string from the
             * parcel throws NullPointerException through the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): HostInformation {
                return HostInformation(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HostInformation?> {
                return arrayOfNulls(size)
            }
        }

    }
}
