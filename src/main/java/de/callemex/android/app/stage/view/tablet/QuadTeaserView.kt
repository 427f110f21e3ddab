/*
 * A square tablet teaser that inflates the big stage teaser layout into itself and, on tablets,
 * sizes the view, its text and its video label from lazily computed pixel values. Each size is
 * computed on its first read and then reused for the life of the view. applyLayoutSizes pushes
 * those sizes into the view's layout params and child views. updateContent copies the view model
 * and callbacks into the binding.
 */
package de.callemex.android.app.stage.view.tablet

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.StageTeaserBigBinding2 as StageTeaserBigBinding
import app.util.isTablet
import de.callemex.MeinKlub.R
import stage.teaser.StageTeaserBase
import stage.teaser.clampHeight
import stage.teaser.clampWidthToTablet
import stage.teaser.tripleTeaserWidth

class QuadTeaserView(
    context: Context,
    attrs : AttributeSet?
) : StageTeaserBase(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view during
     * construction.
     */
    val binding: StageTeaserBigBinding = DataBindingUtil.inflate(
        LayoutInflater.from(this.context),
        R.layout.stage_teaser_big,
        this,
        true
    )

    /**
     * Lazy, so the width is computed once on first read rather than on every layout pass.
     */
    override val teaserWidth: Int by lazy {
        tripleTeaserWidth(context)
    }

    override val labelMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen._8dp)
    }

    override val labelHeight: Int by lazy {
        clampHeight(
            context,
            resources.getDimensionPixelSize(R.dimen._24dp),
            resources.getDimensionPixelSize(R.dimen._40dp)
        )
    }

    // The larger size is passed before the smaller one
    override val kickerFontSize: Float by lazy {
        clampWidthToTablet(
            context,
            resources.getDimensionPixelSize(R.dimen._20sp).toFloat(),
            resources.getDimensionPixelSize(R.dimen._15sp).toFloat()
        )
    }

    override val headlineFontSize: Float by lazy {
        clampWidthToTablet(
            context,
            resources.getDimensionPixelSize(R.dimen._100sp).toFloat(),
            resources.getDimensionPixelSize(R.dimen._76sp).toFloat()
        )
    }

    override val labelFontSize: Float by lazy {
        clampWidthToTablet(
            context,
            resources.getDimensionPixelSize(R.dimen._18sp).toFloat(),
            resources.getDimensionPixelSize(R.dimen._14sp).toFloat()
        )
    }

    /**
     * getLayoutParams can be null before the view is added to a parent, and the width assignment
     * would then throw, so call this only once the view is attached.
     */
    fun applyLayoutSizes() {
        if (this.isTablet()) {
            val layoutParams = getLayoutParams()
            layoutParams.width = teaserWidth
            // Height reuses the width, so a width of 300 px gives a 300 x 300 teaser.
            layoutParams.height = teaserWidth

            binding.overlay?.apply {
                // Units are PX because the sizes already come from getDimensionPixelSize; SP would
                // scale them a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineFontSize)
                backgroundTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, kickerFontSize)
            }

            binding.videoLabel?.applyLayout(labelMargin, labelHeight, labelFontSize)

            // If the image has no margin layout params, the safe cast yields null and the image is
            // left unchanged.
            val image = binding.image?.layoutParams as? ViewGroup.MarginLayoutParams
            image?.apply {
                height = labelHeight
                setMargins(0, labelMargin, 0, 0)
            }
        }
    }

    override fun updateContent() {
        binding.teaser = viewModel
        // The comparison with true treats a null view model or a null flag as no video.
        if (viewModel?.videoAvailable == true) {
            // In this branch the title holds the video URL, or an empty string when the URL is
            // null.
            binding.title = viewModel?.videoUrl ?: ""
            binding.highlighted = viewModel?.videoAvailable ?: false
        } else {
            binding.title = ""
            binding.highlighted = false
        }
        binding.contentItem = clickCallback
        binding.labelViewModel = imageCallback
    }
}
