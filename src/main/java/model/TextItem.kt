package model

import de.callemex.android.core.model.Link

/**
 * A piece of text with its attributes and an optional link.
 */
interface TextItem : Validatable {

    val link: Link?
    val text: String?
    val attributes: List<String>?
}
