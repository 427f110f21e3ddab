/*
 * Converts data-layer image models into UI image models: single images, containers that add source
 * and caption, and teaser sets with three variants. mapImage is the shared step, and both
 * mapContainer and mapTeaserImages go through it, so its isValid check decides which images
 * survive. Missing or invalid inputs become null rather than throwing.
 */
package app.teaser

import app.article.ui.ImageContainerUi
import model.ContainerModel
import model.ImageModel
import model.TeaserImages

class ImageUiMapper {

  fun mapContainer(container: ContainerModel): ImageContainerUi? {
    return container.image
      ?.let { mapImage(it) }
      ?.let { ImageContainerUi(it, container.source, container.caption) }
  }

  fun mapImage(image: ImageModel): ImageUi? {
    return image.takeIf { it.isValid() }
      ?.let {
        // A missing width or height becomes 0.
        ImageUi(it.width ?: 0, it.height ?: 0, it.url!!, it.aspectRatio)
      }
  }

  fun mapTeaserImages(teaserImage: TeaserImages): TeaserImageUi {
    val quad = teaserImage.quad?.let { mapImage(it) }
    val landscape = teaserImage.landscape?.let { mapImage(it) }
    val quadMobile = teaserImage.quadMobile?.let { mapImage(it) }

    return if ((quad != null) || (landscape != null) || (quadMobile != null)) {
      TeaserImageUi(
        quad = quad,
        landscape = landscape,
        quadMobile = quadMobile,
      )
    } else {
      TeaserImageUi(null, null, null)
    }
  }

}
