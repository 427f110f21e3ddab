package app.stage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import databinding.DynamicTeaserTileBinding
import de.callemex.MeinKlub.R
import app.util.isTablet
import app.util3.getViewDimenPixelSize
import app.gallery.ImageViewCallbacks
import app.stage2.StageClickCallback
import app.article4.ContentItemViewModel
import app.teaser2.TeaserListItem
import app.ui2.applyTextStyle

/**
 * [TeaserTileView] binds [TeaserListItem] data to [DynamicTeaserTileBinding]
 */
class TeaserTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated into this frame on construction, so the init block and the setters can reach its
     * views at once.
     */
    val binding: DynamicTeaserTileBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dynamic_teaser_tile, this, true
    )

    private val labelMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen._8dp)
    }

    /**
     * Shared by the video label and the icon: the 40dp dimension on tablets, 24dp otherwise.
     */
    private val labelHeight: Int by lazy {
        if (isTablet()) resources.getDimensionPixelSize(R.dimen._40dp)
        else resources.getDimensionPixelSize(R.dimen._24dp)
    }

    private val teaserWidth = getViewDimenPixelSize(R.dimen.slider_teaser_width)

    private var teaserViewModel: ContentItemViewModel? = null
    private var itemViewModel: TeaserListItem? = null

    var clickCallback: StageClickCallback? = null
        set(value) {
            field = value
            binding.stageItem = value
        }

    var imageCallback: ImageViewCallbacks? = null
        set(value) {
            field = value
            binding.teaserViewModel = value
        }

    var viewModel: TeaserListItem?
        get() = itemViewModel
        set(value) {
            // Swapping the model moves the property callback from the old inner view model to the
            // new one, so an outgoing item stops rebinding this tile. A null value only
            // unsubscribes and leaves the bound asset as it was.
            teaserViewModel?.removeOnPropertyChangedCallback(propertyCallback)
            itemViewModel = value
            teaserViewModel = itemViewModel?.viewModel
            teaserViewModel?.addOnPropertyChangedCallback(propertyCallback)
            bindViewModel()
        }

    /**
     * Any property change on the inner view model reruns bindTeaser, whatever the property id.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            bindTeaser()
        }
    }

    init {
        // Fixes the tile to the slider teaser width from resources.
        binding.root.layoutParams.width = teaserWidth
        binding.teaserKicker.applyTextStyle(R.style.Slider_Kicker)
        binding.teaserHeadline.applyTextStyle(R.style.Slider_Headline)
        binding.videoLabel.applyLayout(labelMargin, labelHeight)
        (binding.iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = labelHeight
            setMargins(0, labelMargin, 0, 0)
        }
    }

    fun getTeaserViewWidth() = teaserWidth

    fun setTeaserHeight(height: Int) {
        binding.infoLayout.layoutParams.height = height
    }

    /**
     * Shows the video URL as the title, and shows the video label, only while videoAvailable is
     * true; otherwise it clears the title and hides the label. Nothing happens until a view model
     * with an inner model is set.
     */
    fun bindTeaser() {
        teaserViewModel?.apply {
            if (videoAvailable) {
                binding.title = videoUrl
                binding.videoLabelVisible = videoAvailable
            } else {
                binding.title = ""
                binding.videoLabelVisible = false
            }
        }
    }

    /**
     * Sets the asset from the item's inner view model. It does not call bindTeaser, so the title
     * and label change only through the property callback.
     */
    fun bindViewModel() {
        itemViewModel?.apply {
            viewModel?.let { binding.asset = it }
        }
    }
}
