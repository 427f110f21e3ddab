/*
 * BaseModel carrying a map from string keys to ImageContent.ImageStyle values.
 */
package app.location

import app.gallery.ImageContent
import de.callemex.android.data.lean.model.BaseModel

public interface LocationMetrics : BaseModel {

    public val attributes: Map<String, ImageContent.ImageStyle>

}
