/*
 * Passes up to six optional image flavors to ImageEntity by name, so the order of this
 * constructor's parameters does not matter; any flavor left out stays null.
 */
package de.callemex.android.data.remote

class RemoteImagesEntity(portrait: ImageFlavorEntity? = null,
                         banner: ImageFlavorEntity? = null,
                         landscape: ImageFlavorEntity? = null,
                         aTeaser: ImageFlavorEntity? = null,
                         superATeaser: ImageFlavorEntity? = null,
                         square: ImageFlavorEntity? = null)
    : ImageEntity(portraitFlavor = portrait, bannerFlavor = banner, landscapeFlavor = landscape,
                  squareFlavor = square, aTeaserFlavor = aTeaser, superATeaserFlavor = superATeaser) {

    companion object
}
