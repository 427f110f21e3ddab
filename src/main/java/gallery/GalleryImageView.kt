/*
 * Shows one zoomable gallery image. It inflates the gallery layout into itself, shows or hides the
 * image description on each confirmed single tap, and makes itself fill its parent once it is
 * attached.
 */
package gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ZoomableImageBinding
import de.callemex.MeinKlub.R
import com.facebook.samples.zoomable.DoubleTapGestureListener
import app.link2.toggleVisibility

class GalleryImageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ZoomableImageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.article_gallery_image, this, true
    )

    init {
        // Extending DoubleTapGestureListener keeps its double-tap handling, while a confirmed
        // single tap also flips the description's visibility before running the default handling.
        binding.photo.setTapListener(object : DoubleTapGestureListener(binding.photo) {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                binding.imageDescription.toggleVisibility()
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The parent sets the layout params when the view is added, so the fill-parent size is
        // applied on attach rather than in init.
        layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
