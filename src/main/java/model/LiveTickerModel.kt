package model

import de.callemex.android.core.model.Link

/**
 * A live ticker box: its headline, the link to the ticker and its latest messages.
 */
interface LiveTickerModel : Validatable {

    val headline: String?
    val link: Link?
    val messages: List<LiveTickerMessageModel>
}
