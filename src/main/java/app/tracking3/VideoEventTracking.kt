/*
 * Converts a VideoEvent into a flat map of string values for tracking, on top of the shared
 * TrackingEvent base. The init block copies media descriptors, playback state and host-page
 * details from the event into parameters. Numbers and booleans are stored as text, and missing
 * host or placement data becomes an empty string. toString then prints a subset of those keys
 * after the base description, each on its own labelled line.
 */
package app.tracking3

import app.auth.FormState
import app.events.VideoEvent
import java.util.Calendar

/**
 * Video event tracking class
 */
class VideoEventTracking(
    event: VideoEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {
    /**
     * Only some keys are printed; media_path, media_kicker, media_headline, media_url,
     * media_source, keywords and premium are set but not shown, and an absent key prints as null.
     */
    override fun toString(): String {
        return (super.toString() + "page_id:"
                + parameters["page_id"] + "\npage_path:"
                + parameters["page_path"] + "\npage_documentType:"
                + parameters["page_documentType"] + "\nevent_type:"
                + parameters["event_type"] + "\nvideo_id:"
                + parameters["video_id"] + "\nduration:"
                + parameters["duration"] + "\nis_livestream:"
                + parameters["is_livestream"] + "\npage_publication_date:"
                + parameters["page_publication_date"] + "\nportrait_landscape:"
                + parameters["portrait_landscape"] + "\ncurrent_position:"
                + parameters["current_position"] + "\nmedia_placement:"
                + parameters["media_placement"] + "\ntime_stamp:"
                + parameters["time_stamp"])
    }

    companion object {
    }

    init {

        // Bare names such as mediaPath below resolve against event.
        with(event) {
            parameters["media_path"] = mediaPath
            parameters["media_kicker"] = mediaKicker
            parameters["media_headline"] = mediaHeadline
            parameters["media_url"] = mediaUrl
            parameters["media_source"] = mediaSource
            // videoId and duration are stored as their toString text, so a value of 42 becomes
            // "42".
            parameters["video_id"] = videoId.toString()
            parameters["event_type"] = eventType.value
            parameters["duration"] = duration.toString()
            parameters["current_position"] = currentPosition
            // The timestamp is epoch milliseconds taken when this object is built, not when the
            // video event itself happened.
            parameters["time_stamp"] = Calendar.getInstance().timeInMillis.toString()

            parameters["keywords"] = keywords
            parameters["page_publication_date"] = pagePublicationDate
            parameters["premium"] = premium.toString()
            parameters["is_livestream"] = isLivestream.toString()
            // A null placement yields an empty string through orEmpty.
            parameters["media_placement"] = mediaPlacement?.placementName.orEmpty()
            // false maps to portrait, so there are only two possible values.
            parameters["portrait_landscape"] = if (isLandscape) "landscape" else "portrait"
            // A null hostInformation, or a null field within it, falls back to an empty string for
            // each of the three page keys.
            parameters["page_id"] = hostInformation?.id ?: ""
            parameters["page_path"] = hostInformation?.docPath ?: ""
            parameters["page_documentType"] = hostInformation?.docType ?: ""
        }
    }
}
