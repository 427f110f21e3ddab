/*
 * Base for single stage teasers. Any change of model, click callback or image callback reruns
 * updateContent, and subclasses supply the width, label sizes and font sizes.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.article4.ContentItemViewModel
import app.gallery.ImageViewCallbacks
import app.stage2.StageClickCallback

abstract class StageTeaserBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var viewModel: ContentItemViewModel? = null
        set(m) {
            field = m
            updateContent()
        }

    var clickCallback: StageClickCallback? = null
        set(c) {
            field = c
            updateContent()
        }

    var imageCallback: ImageViewCallbacks? = null
        set(cb) {
            field = cb
            updateContent()
        }

    /**
     * Subclasses supply these values. The base reads none of them, so subclasses may compute them
     * after base construction.
     */
    abstract val teaserWidth: Int
    abstract val labelMargin: Int
    abstract val labelHeight: Int
    abstract val kickerFontSize: Float
    abstract val headlineFontSize: Float
    abstract val labelFontSize: Float

    abstract fun updateContent()
}
