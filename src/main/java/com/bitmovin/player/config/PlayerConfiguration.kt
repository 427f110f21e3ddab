/*
 * Gathers the player's settings into one object: an optional key plus a sub-configuration for each
 * area (style, playback, licensing, source, advertising, cast, remote control, adaptation,
 * network, live, tweaks and buffer), each starting as a default instance. It can be built empty or
 * with a key, loaded from JSON through fromJSON, or passed across processes as a Parcelable. For
 * the Parcelable path, writeToParcel and the parcel constructor must agree on field order. The
 * setSourceItem overloads swap in a fresh source configuration.
 */
package com.bitmovin.player.config

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.config.advertising.AdvertisingConfiguration
import com.bitmovin.player.config.buffer.BufferConfiguration
import com.bitmovin.player.config.live.LiveConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.network.NetworkConfiguration
import com.bitmovin.player.json.JsonConverter
import com.google.gson.annotations.SerializedName

open class PlayerConfiguration : Configuration {

    /**
     * Set once by a constructor and never reassigned, and written first to the parcel.
     */
    val key: String?

    // region Properties

    @SerializedName("style")
    var styleConfiguration: StyleConfiguration? = StyleConfiguration()

    @SerializedName("playback")
    var playbackConfiguration: PlaybackConfiguration? = PlaybackConfiguration()

    @SerializedName("licensing")
    var licensingConfiguration: LicensingConfiguration? = LicensingConfiguration()

    @SerializedName("source")
    var sourceConfiguration: SourceConfiguration? = SourceConfiguration()

    @SerializedName("advertising")
    var advertisingConfiguration: AdvertisingConfiguration? = AdvertisingConfiguration()

    @SerializedName("cast")
    var castConfiguration: CastConfiguration? = CastConfiguration()

    @SerializedName("remotecontrol")
    open var remoteControlConfiguration: RemoteControlConfiguration? = RemoteControlConfiguration()

    @SerializedName("adaptation")
    var adaptationConfiguration: AdaptationConfiguration? = AdaptationConfiguration()

    @SerializedName("network")
    @Transient
    open var networkConfiguration: NetworkConfiguration? = NetworkConfiguration()

    @SerializedName("live")
    var liveConfiguration: LiveConfiguration? = LiveConfiguration()

    @SerializedName("tweaks")
    var tweaksConfiguration: TweaksConfiguration? = TweaksConfiguration()

    @SerializedName("buffer")
    var bufferConfiguration: BufferConfiguration? = BufferConfiguration()

    // endregion

    // region Instantiation

    @JvmOverloads
    constructor(key: String? = null) {
        this.key = key
    }

    /**
     * Field initializers run first, then each sub-configuration is overwritten in the order
     * writeToParcel wrote it. Any sub-configuration written as null reads back as null, not as a
     * default.
     */
    constructor(parcel: Parcel) : super(parcel) {
        key = parcel.readString()
        styleConfiguration = parcel.readParcelable(StyleConfiguration::class.java.classLoader)
        playbackConfiguration = parcel.readParcelable(PlaybackConfiguration::class.java.classLoader)
        licensingConfiguration = parcel.readParcelable(LicensingConfiguration::class.java.classLoader)
        sourceConfiguration = parcel.readParcelable(SourceConfiguration::class.java.classLoader)
        advertisingConfiguration = parcel.readParcelable(AdvertisingConfiguration::class.java.classLoader)
        castConfiguration = parcel.readParcelable(CastConfiguration::class.java.classLoader)
        remoteControlConfiguration = parcel.readParcelable(RemoteControlConfiguration::class.java.classLoader)
        adaptationConfiguration = parcel.readParcelable(AdaptationConfiguration::class.java.classLoader)
        // The network configuration is not part of the parcel
        networkConfiguration = NetworkConfiguration()
        liveConfiguration = parcel.readParcelable(LiveConfiguration::class.java.classLoader)
        tweaksConfiguration = parcel.readParcelable(TweaksConfiguration::class.java.classLoader)
        bufferConfiguration = parcel.readParcelable(BufferConfiguration::class.java.classLoader)
    }

    // endregion

    // region Methods

    fun getSourceItem(): SourceItem? {
        // Null when there is no source configuration; otherwise whatever that configuration
        // reports as its first item.
        return this.sourceConfiguration?.firstSourceItem
    }

    /**
     * Replaces the whole source configuration, so earlier items and any other settings on the old
     * one are dropped; the new one holds just this URL.
     */
    fun setSourceItem(url: String) {
        val configuration = SourceConfiguration()
        configuration.addSourceItem(url)
        sourceConfiguration = configuration
    }

    /**
     * Does the same replacement as the URL overload, but with the given item as it is.
     */
    fun setSourceItem(sourceItem: SourceItem) {
        val configuration = SourceConfiguration()
        configuration.addSourceItem(sourceItem)
        sourceConfiguration = configuration
    }

    /**
     * Writes the key, then every sub-configuration except the network one, in exactly the order
     * the parcel constructor reads them. Adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeParcelable(styleConfiguration, flags)
        dest.writeParcelable(playbackConfiguration, flags)
        dest.writeParcelable(licensingConfiguration, flags)
        dest.writeParcelable(sourceConfiguration, flags)
        dest.writeParcelable(advertisingConfiguration, flags)
        dest.writeParcelable(castConfiguration, flags)
        dest.writeParcelable(remoteControlConfiguration, flags)
        dest.writeParcelable(adaptationConfiguration, flags)
        dest.writeParcelable(liveConfiguration, flags)
        dest.writeParcelable(tweaksConfiguration, flags)
        dest.writeParcelable(bufferConfiguration, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayerConfiguration> = object : Parcelable.Creator<PlayerConfiguration> {
            override fun createFromParcel(parcel: Parcel): PlayerConfiguration {
                return PlayerConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<PlayerConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromJSON(json: String): PlayerConfiguration {
            // Hands parsing to the shared JsonConverter instance. JSON object keys match the
            // SerializedName values above, such as "playback" or "buffer".
            return JsonConverter.getInstance().fromJson(json, PlayerConfiguration::class.java)
        }
    }
}
