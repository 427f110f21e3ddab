/*
 * Adds video playback and ad fields to a teaser; isLive and isBuliHighlight are its only fields
 * that cannot be null.
 */
package model

/**
 * A video teaser.
 */
interface TeaserModel : TeaserInfo {

    val id: String?
    val autoplay: Boolean?
    val duration: String?
    val isLive: Boolean
    val keywords: String?
    val source: String?
    val videoUrl: Map<String, String>?
    val isAdEnabled: Boolean?
    val adLevels: String?
    val isBuliHighlight: Boolean
    val formattedDuration: String?
}
