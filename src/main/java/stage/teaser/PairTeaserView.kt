/*
 * Shows two teasers side by side, each set up as a square tile of half the block width, and fits
 * both to the height of the taller one.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.article4.VideoPairViewModel
import app.databinding.StageTeaserPairBinding
import de.callemex.MeinKlub.R
import kotlin.math.max

/**
 * two simple teasers
 */
class PairTeaserView constructor(context: Context, attrs: AttributeSet? = null)
    : BaseTeaserLayout(context, attrs) {

    /**
     * Example: a maxBlockWidth of 1000 and an insideMargin of 20 give tiles of 490.
     */
    override val tileWidth: Int = (maxBlockWidth - insideMargin) / 2

    val binding: StageTeaserPairBinding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.stage_teaser_pair, this, true
            )

    init {
        binding.root.layoutParams.apply {
            width = maxBlockWidth
        }
    }

    /**
     * Swapping models moves the change callback from the old model to the new one, so only the
     * current model triggers updateContent. Assigning null only detaches and does not rebind.
     */
    var viewModel: VideoPairViewModel? = null
        set(m) {
            field?.removeOnPropertyChangedCallback(propertyChangedCallback)
            field = m
            if (m != null) {
                m.addOnPropertyChangedCallback(propertyChangedCallback)
                applyLayout()
            }
        }

    override fun updateContent() {
        val pairViewModel = viewModel ?: return
        val firstHeight = binding.leftTeaser?.run {
            initialSetup(pairViewModel.firstItem, tileWidth, tileWidth)
            desiredHeight
        } ?: 0
        val secondHeight = binding.rightTeaser?.run {
            initialSetup(pairViewModel.secondItem, tileWidth, tileWidth)
            desiredHeight
        } ?: 0
        // Example: desired heights of 300 and 360 fit both tiles to 360. A missing tile counts as
        // 0.
        val fittedHeight = max(firstHeight, secondHeight)
        binding.leftTeaser?.fitToHeight(fittedHeight)
        binding.rightTeaser?.fitToHeight(fittedHeight)
    }

    /**
     * Pushes the current model and both callbacks into the binding. The callback setters in the
     * base class call this on every change.
     */
    override fun applyLayout() {
        binding.setItem(viewModel)
        binding.setViewState(clickCallback)
        binding.setConfig(imageCallback)
    }
}
