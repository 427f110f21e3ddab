package model

import de.callemex.android.core.model.Link

/**
 * A breaking news line with the link it opens.
 */
interface BreakingNewsModel : Validatable {

    val link: Link?
    val text: String?
}
