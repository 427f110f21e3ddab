/*
 * Adapts a SimpleDraweeView to ImageViewCallbacks: showPlaceholder makes the view visible with the
 * configured aspect ratio, scale type and icon, and bindImage makes it visible with center-crop
 * scaling for the loaded image. Both methods ignore any view that is not a SimpleDraweeView.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import app.gallery.ImageViewCallbacks
import com.facebook.drawee.view.SimpleDraweeView
import de.callemex.MeinKlub.R
import com.facebook.drawee.drawable.ScalingUtils

/**
 * The defaults give a 16:9 placeholder with the warning icon centered, and subclasses can pass
 * other values.
 */
@SuppressWarnings("RedundantSuppression")
@StabilityInferred(parameters = 0)
open class AspectRatioImageController(
    private val aspectRatio: Float = 16f / 9f,
    private val scaleType: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER,
    @DrawableRes private val iconId: Int = R.drawable.ic_warning
) : ImageViewCallbacks {

    override fun bindImage(view: ImageView) {
        (view as? SimpleDraweeView)?.apply {
            visibility = View.VISIBLE

            // Loaded images use CENTER_CROP; only placeholders use the configured scaleType.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        }
    }

    /**
     * Visibility, scale type and content stay as they were.
     */
    override fun clearImage(view: ImageView) {
        // Do Nothing
    }

    override fun showPlaceholder(view: ImageView) {
        (view as? SimpleDraweeView)?.apply {
            visibility = View.VISIBLE

            // The ratio is set only here and bindImage keeps it, so the loaded image is cropped
            // into the frame its placeholder sized.
            setAspectRatio(this@AspectRatioImageController.aspectRatio)
            hierarchy.setActualImageScaleType(this@AspectRatioImageController.scaleType)
            setActualImageResource(iconId)
        }
    }
}
