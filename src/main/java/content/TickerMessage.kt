package content

import de.callemex.android.core.model.Link
import model.ImageModel

/**
 * One message of the headline ticker: the link it opens and the image it shows.
 */
interface TickerMessage {

    var link: Link?

    var image: ImageModel
}
