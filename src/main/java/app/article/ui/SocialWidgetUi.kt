/*
 * Pairs a sharing URL with a widget id; as a plain class it has no generated equals.
 */
package app.article.ui

import app.teaser.UiModel

class SocialWidgetUi(val sharingUrl: String, val widgetId: String) : UiModel
