/*
 * Shows three teaser tiles from a ContentTripleViewModel through data binding. Setting viewModel
 * triggers applyLayout, which pushes the model and both callbacks into the binding. updateContent
 * sets up each tile at tileWidth and then gives all three the same height.
 */
package stage.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.TeaserTilesBinding as StageTeaserTripleBinding
import app.util3.maxOfThree
import de.callemex.MeinKlub.R

class StageTripleTeaserView(context: Context, attrs: AttributeSet? = null) : StageTeaserBase2(context, attrs) {

    private val viewsById = mutableMapOf<Int, View>()

    /**
     * Inflated and attached to this view during construction, so the binding exists before init
     * runs and before any later call.
     */
    val binding: StageTeaserTripleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.stage_teaser_triple, this, true)

    init {
        // Set the desired maximum width for our main view.
        binding.root.layoutParams.width = maxBlockWidth
    }

    /**
     * Does nothing without a viewModel. Each height is read after its initialSetup, so fitToHeight
     * must follow all three setups.
     */
    override fun updateContent() {
        viewModel?.also {
            binding.teaserTileOne.initialSetup(it.firstItem, tileWidth, tileWidth)
            val heightOne = binding.teaserTileOne.desiredHeight

            binding.teaserTileTwo.initialSetup(it.secondItem, tileWidth, tileWidth)
            val heightTwo = binding.teaserTileTwo.desiredHeight

            binding.teaserTileThree.initialSetup(it.thirdItem, tileWidth, tileWidth)
            val heightThree = binding.teaserTileThree.desiredHeight

            // All three tiles take the height of the tallest one
            val height = maxOfThree(heightOne, heightTwo, heightThree)
            binding.teaserTileOne.fitToHeight(height)
            binding.teaserTileTwo.fitToHeight(height)
            binding.teaserTileThree.fitToHeight(height)
        }
    }

    /**
     * Called from the viewModel setter; rebinds the model, clickCallback and imageCallback.
     */
    override fun applyLayout() {
        binding.teaserModel = this.viewModel
        binding.stageItemModel = clickCallback
        binding.articleMediaModel = imageCallback
    }
}
