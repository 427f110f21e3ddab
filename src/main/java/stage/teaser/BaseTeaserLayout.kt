/*
 * Base for teaser layouts that rebind when a callback changes and refresh their content when an
 * observed model reports a property change.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.Observable
import app.gallery.ImageViewCallbacks
import app.stage2.StageClickCallback

/**
 * super class for all automatically updated teaser views
 */
abstract class BaseTeaserLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Every assignment, even of null or the same value, reruns applyLayout.
     */
    var clickCallback: StageClickCallback? = null
        set(cb) {
            field = cb
            applyLayout()
        }

    var imageCallback: ImageViewCallbacks? = null
        set(cb) {
            field = cb
            applyLayout()
        }

    abstract val tileWidth: Int
    val insideMargin = tripleInsideMargin(context)
    val maxBlockWidth = stageContentWidth(context)

    /**
     * Subclasses register this on their model, so any property change reruns updateContent.
     */
    val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            updateContent()
        }
    }

    abstract fun updateContent()

    abstract fun applyLayout()

}
