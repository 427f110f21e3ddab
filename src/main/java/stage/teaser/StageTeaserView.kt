/*
 * Binds one content item into the stage teaser layout and, on tablets, resizes the headline,
 * overlay, video label and play icon on each attach. Every size comes from dimension resources, is
 * computed once on first read through a lazy holder, and is passed to the clamp helpers. The
 * base-class setters push the model and callbacks into the binding through updateContent.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.StageTeaserBinding
import app.util.isTablet
import de.callemex.MeinKlub.R

class StageTeaserView constructor(context: Context, attrs: AttributeSet? = null)
    : StageTeaserBase(context, attrs) {

    override val teaserWidth: Int
        get() = teaserWidthLazy.value
    override val labelMargin: Int
        get() = labelMarginLazy.value
    override val labelHeight: Int
        get() = labelHeightLazy.value
    override val kickerFontSize: Float
        get() = kickerFontSizeLazy.value
    override val headlineFontSize: Float
        get() = headlineFontSizeLazy.value
    override val labelFontSize: Float
        get() = labelFontSizeLazy.value

    /**
     * The lazy holders are declared before the init block that reads teaserWidth. If they were
     * moved below it, the getter would find an uninitialized holder.
     */
    private val teaserWidthLazy = lazy { tripleTeaserWidth(context) }
    private val labelMarginLazy = lazy { resources.getDimensionPixelSize(R.dimen._8dp) }
    private val labelHeightLazy = lazy { clampHeight(context, 
            resources.getDimensionPixelSize(R.dimen._24dp),
            resources.getDimensionPixelSize(R.dimen._40dp)
    ) }
    private val kickerFontSizeLazy = lazy {
        val smallSize = resources.getDimensionPixelSize(R.dimen._15sp).toFloat()
        val largeSize = resources.getDimensionPixelSize(R.dimen._20sp).toFloat()
        clampWidthToTablet(context, largeSize, smallSize)
    }
    private val headlineFontSizeLazy = lazy {
        val smallSize = resources.getDimensionPixelSize(R.dimen._49sp).toFloat()
        val largeSize = resources.getDimensionPixelSize(R.dimen._64sp).toFloat()
        clampWidthToTablet(context, largeSize, smallSize)
    }
    private val labelFontSizeLazy = lazy {
        val smallSize = resources.getDimensionPixelSize(R.dimen._14sp).toFloat()
        val largeSize = resources.getDimensionPixelSize(R.dimen._18sp).toFloat()
        clampWidthToTablet(context, largeSize, smallSize)
    }

    val binding: StageTeaserBinding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.stage_teaser, this, true
            )

    init {
        binding.root.layoutParams.apply {
            width = teaserWidth
        }
    }

    override fun updateContent() {
        binding.setTeaserItem(viewModel)

        // When a video is available, the headline gets the video URL and the live flag is true.
        // Otherwise, including when the model is null, the headline is empty and the flag is
        // false.
        if (viewModel?.videoAvailable == true) {
            binding.setHeadline(viewModel?.videoUrl ?: "")
            binding.setIsLive(viewModel?.videoAvailable == true)
        } else {
            binding.setHeadline("")
            binding.setIsLive(false)
        }

        binding.setHandler(clickCallback)
        binding.setVideoItem(imageCallback)
    }

    fun applyLayout() {
        // On other devices nothing is resized here.
        if(isTablet()) {
            // COMPLEX_UNIT_PX is used because the sizes are already pixels from
            // getDimensionPixelSize.
            binding.headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineFontSize)
            (binding.overlay as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, kickerFontSize)
            binding.videoLabel?.applyLayout(labelMargin, labelHeight, labelFontSize)
            (binding.playIcon?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = labelHeight
                setMargins(0, labelMargin, 0, 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the tablet sizes are applied again after each detach and
        // reattach.
        applyLayout()
    }
}
