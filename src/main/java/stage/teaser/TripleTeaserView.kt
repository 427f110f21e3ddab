/*
 * Lays out a square lead teaser plus two tiles whose heights are balanced against each other. Each
 * tile is first set up as a square of tileWidth, then fitted so that tall content can borrow the
 * space a short neighbour leaves free.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.QuadTeaserBinding
import de.callemex.MeinKlub.R
import kotlin.math.min

class TripleTeaserView constructor(context: Context, attrs: AttributeSet? = null) :
        StageTeaserBase2(context, attrs) {

    private val quadTeaserSize = tripleTeaserWidth(context)
    val binding: QuadTeaserBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stage_teaser_triple_lead, this, true)

    /**
     * The lead teaser is made a square of tripleTeaserWidth before applyLayoutSizes runs.
     */
    init {
        binding.root.layoutParams.apply {
            width = maxBlockWidth
        }
        binding.quadTeaserView.apply {
            layoutParams.apply {
                width = quadTeaserSize
                height = quadTeaserSize
            }
            applyLayoutSizes()
        }
    }

    override fun updateContent() {
        val model = viewModel ?: return
        val firstHeight = binding.dynamicTeaserTileView.run {
            initialSetup(model.secondItem, tileWidth, tileWidth)
            maxRequiredHeight
        }
        val secondHeight = binding.secondTeaserTileView.run {
            initialSetup(model.thirdItem, tileWidth, tileWidth)
            maxRequiredHeight
        }

        // If both tiles need at least tileWidth, each is cut to exactly tileWidth. If neither
        // reaches it, no fit is applied and both keep their set-up heights.
        if (firstHeight >= tileWidth && secondHeight >= tileWidth) {
            binding.dynamicTeaserTileView.fitToHeight(tileWidth)
            binding.secondTeaserTileView.fitToHeight(tileWidth)
        } else if (firstHeight >= tileWidth || secondHeight >= tileWidth) {
            // the taller tile takes the space the shorter one leaves free
            val overflow = tileWidth - min(firstHeight, secondHeight)
            // Only one height reached tileWidth here, so the heights differ and exactly one branch
            // runs.
            if (firstHeight > secondHeight) {
                binding.dynamicTeaserTileView.fitToHeight(tileWidth + overflow)
                binding.secondTeaserTileView.fitToHeight(secondHeight)
            } else if (secondHeight > firstHeight) {
                binding.dynamicTeaserTileView.fitToHeight(firstHeight)
                binding.secondTeaserTileView.fitToHeight(tileWidth + overflow)
            }
        }
    }

    override fun applyLayout() {
        binding.setTeaser(viewModel)
        binding.setTeam(clickCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both tile labels are refreshed on every attach.
        binding.dynamicTeaserTileView?.updateLabel()
        binding.secondTeaserTileView?.updateLabel()
    }
}
