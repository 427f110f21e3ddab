/*
 * Rebuilds an OfflineContent from a parcel. It first tries the current layout; if any exception is
 * thrown, it rewinds to the start position and reads the legacy layout instead.
 */
package com.bitmovin.player.offlinesupport

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.offline.OfflineContent

@Suppress("NewApi")
internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {
    override fun createFromParcel(input: Parcel): OfflineContent {
        val dataPosition = input.dataPosition()
        return try {
            input.readOfflineContent(legacyMode = false)
        } catch (e: Exception) {
            // The rewind is needed because the failed attempt has already moved the read position.
            // If the legacy read also throws, the exception propagates to the caller.
            input.setDataPosition(dataPosition)
            input.readOfflineContent(legacyMode = true)
        }
    }

    override fun newArray(size: Int): Array<OfflineContent?> = arrayOfNulls(size)
}
