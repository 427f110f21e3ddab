package app.events

import app.epaper.model.StartTarget
import de.callemex.android.core.teaser.video.Video

/**
 * A video player event with the video's data, the position and the player's state; the trackers
 * report it as a video event under the video id.
 */
class VideoEvent(
    val eventType: Type,
    val videoId: String,
    val duration: Int,
    val currentPosition: String,
    val mediaHeadline: String,
    val mediaUrl: String,
    val mediaPath: String,
    val mediaKicker: String,
    val mediaSource: String,
    val keywords: String,
    val pagePublicationDate: String,
    val premium: Boolean,
    val isLivestream: Boolean,
    val isLandscape: Boolean,
    val mediaPlacement: Video.Placement?,
    val hostInformation: Video.HostInformation?,
) : StartTarget {

    enum class Type(val value: String) {
        INIT("init"),
        PLAY("play"),
        PAUSE("pause"),
        RESUME("resume"),
        POS("pos"),
        END("end"),
        EOF("eof"),
        AD_START("ad_start"),
        AD_END("ad_end"),
        AD_QUARTILE("ad_quartile");

        val eventName: String
            get() = value
    }
}
