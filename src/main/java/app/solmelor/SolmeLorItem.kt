/*
 * Pairs a base model with optional primary and secondary image styles.
 */
package app.solmelor

import app.gallery.ImageContent.ImageStyle
import de.callemex.android.data.lean.model.BaseModel

interface SolmeLorItem : BaseModel {
    val primary : ImageStyle?
    val secondary : ImageStyle?
}
