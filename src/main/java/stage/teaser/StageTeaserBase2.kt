/*
 * An abstract teaser layout whose tiles are sized by teaserTileWidth and whose
 * ContentTripleViewModel can be swapped.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.article4.ContentTripleViewModel

abstract class StageTeaserBase2(context: Context, attrs: AttributeSet?) : BaseTeaserLayout(context, attrs) {

    override val tileWidth: Int = teaserTileWidth(context)
    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * Moves the property-change callback from the old model to the new one; applyLayout runs only
     * when a non-null model is set.
     */
    var viewModel: ContentTripleViewModel? = null
        set(value) {
            field?.removeOnPropertyChangedCallback(propertyChangedCallback)
            field = value
            value?.also {
                field = it
                it.addOnPropertyChangedCallback(propertyChangedCallback)
                applyLayout()
            }
        }
}
