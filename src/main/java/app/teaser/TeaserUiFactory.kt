/*
 * Maps a model Teaser to TeaserUi, using ImageUiMapper for images and LinkFactory for the
 * destination.
 */
package app.teaser

import model.Teaser

class TeaserUiFactory(
    private val imageUiFactory: ImageUiMapper,
    private val linkFactory: LinkFactory
) {

    fun create(teaser: Teaser): TeaserUi {
        // Null flags become false, and a missing image becomes an empty TeaserImageUi, so image is
        // never null here.
        return TeaserUi(
            premium = teaser.premium ?: false,
            rendered = teaser.rendered ?: false,
            image = teaser.image?.let { imageUiFactory.mapTeaserImages(it) } ?: TeaserImageUi(),
            link = linkFactory.create(teaser.link),
            displayDate = teaser.date,
            text = teaser.text,
            kicker = teaser.kicker,
            headline = teaser.headline
        )
    }
}
