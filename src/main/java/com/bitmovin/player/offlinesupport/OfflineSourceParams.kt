/*
 * Carries selected OfflineSourceConfig values across a parcel: fromConfig copies them from a
 * config, writeToParcel writes them, and ParamsCreator reads them back. The write and read order
 * must stay identical, because the parcel stores no field names.
 */
package com.bitmovin.player.offlinesupport

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.scope.ParcelableParceler
import java.io.File

/**
 * Parcelable copy of selected [OfflineSourceConfig] values.
 */
class OfflineSourceParams(
    val drmId: ByteArray?,
    val cacheDirectory: File,
    val trackStateFile: File?,
    val restrictToOffline: Boolean,
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSourceParams> = ParamsCreator()

        fun fromConfig(config: OfflineSourceConfig): OfflineSourceParams {
            return OfflineSourceParams(
                drmId = config.drmId,
                cacheDirectory = config.cacheDirectory,
                trackStateFile = config.trackStateFile,
                restrictToOffline = config.isRestrictToOffline,
                resourceIdentifierCallback = config.resourceIdentifierCallback,
            )
        }
    }

    /**
     * Zero signals that the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        // A null drmId is written as a null array, and createByteArray returns null for it.
        out.writeByteArray(drmId)
        // Both Files go through Java serialization. trackStateFile may be null, but cacheDirectory
        // must not be, since the reader casts it to a non-null File.
        out.writeSerializable(cacheDirectory)
        out.writeSerializable(trackStateFile)
        out.writeInt(if (restrictToOffline) 1 else 0)
        // The nullable callback is written by ParcelableParceler and must be read back with
        // ParcelableParceler.create in the same position.
        with(ParcelableParceler) { resourceIdentifierCallback.write(out, p1) }
    }

    class ParamsCreator : Parcelable.Creator<OfflineSourceParams> {
        override fun createFromParcel(parcel: Parcel): OfflineSourceParams {
            return OfflineSourceParams(
                drmId = parcel.createByteArray(),
                cacheDirectory = parcel.readSerializable() as File,
                trackStateFile = parcel.readSerializable() as File?,
                restrictToOffline = parcel.readInt() != 0,
                resourceIdentifierCallback = ParcelableParceler.create(parcel) as ResourceIdentifierCallback?,
            )
        }

        override fun newArray(size: Int): Array<OfflineSourceParams?> {
            return arrayOfNulls(size)
        }
    }
}
