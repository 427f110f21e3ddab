/*
 * Article model that carries a raw HTML snippet for a social element.
 */
package app.article.ui

import app.teaser.UiModel

data class SocialElementUi(val html: String) : UiModel
