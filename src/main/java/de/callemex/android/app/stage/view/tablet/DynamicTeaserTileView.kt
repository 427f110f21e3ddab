/*
 * Lays out a video teaser tile whose text and image share a given height. initialSetup binds the
 * model, resets line limits, derives the image height from the width and aspect ratio, and builds
 * StaticLayouts to count how many kicker and headline lines the full text needs. totalHeight adds
 * text height at the current line limits, the image height and the summed margins. fitToHeight, on
 * tablets only, then adds lines while they fit or removes them until the text fits. initialSetup
 * must run before fitToHeight or any height method, because those read the lateinit layouts.
 */
package de.callemex.android.app.stage.view.tablet

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.article4.ContentItemViewModel
import databinding.DynamicTeaserTileBinding
import de.callemex.MeinKlub.R
import stage.teaser.StageTeaserBase
import stage.teaser.clampHeight
import stage.teaser.clampWidthToTablet
import stage.teaser.teaserTileWidth
import app.util3.createStaticLayout
import app.util3.maxLinesHeight
import app.util.isTablet

/**
 * Flexible teaser tile that automatically adjusts to different sizes
 */
open class DynamicTeaserTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StageTeaserBase(context, attrs) {
    val binding: DynamicTeaserTileBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dynamic_teaser_tile,
        this,
        true
    )
    /**
     * Summed once at construction from the inflated layout params: top plus bottom margin of the
     * image container, root layout, kicker and headline. A view whose params are not
     * MarginLayoutParams adds 0.
     */
    private val verticalMargin =
        ((binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
        ((binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
        ((binding.rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
        ((binding.rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
        ((binding.teaserKicker.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
        ((binding.teaserKicker.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
        ((binding.teaserHeadline.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
        ((binding.teaserHeadline.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    /**
     * Phone label height, used by updateLabel in place of the clamped labelHeight.
     */
    private val mobileLabelHeight by lazy {
        resources.getDimensionPixelSize(R.dimen._24dp)
    }
    override val labelMargin by lazy {
        resources.getDimensionPixelSize(R.dimen._8dp)
    }
    override val labelHeight by lazy {
        clampHeight(
            context,
            minHeight = resources.getDimensionPixelSize(R.dimen._24dp),
            maxHeight = resources.getDimensionPixelSize(R.dimen._32dp)
        )
    }
    override val labelFontSize by lazy {
        clampWidthToTablet(
            context,
            minWidth = resources.getDimensionPixelSize(R.dimen._14sp).toFloat(),
            maxWidth = resources.getDimensionPixelSize(R.dimen._18sp).toFloat()
        )
    }
    override val kickerFontSize by lazy {
        clampWidthToTablet(
            context,
            minWidth = resources.getDimensionPixelSize(R.dimen._11sp).toFloat(),
            maxWidth = resources.getDimensionPixelSize(R.dimen._14sp).toFloat()
        )
    }
    override val headlineFontSize by lazy {
        clampWidthToTablet(
            context,
            minWidth = resources.getDimensionPixelSize(R.dimen._24sp).toFloat(),
            maxWidth = resources.getDimensionPixelSize(R.dimen._32sp).toFloat()
        )
    }
    override val teaserWidth by lazy {
        teaserTileWidth(context)
    }
    private val kickerView = binding.teaserKicker
    private val headlineView = binding.teaserHeadline
    /**
     * Line limits from the inflated layout, read before any code changes them. initialSetup
     * restores them so each setup starts from the same limits.
     */
    private val defaultKickerLines = kickerView.maxLines
    private val defaultHeadlineLines = headlineView.maxLines

    /**
     * How many lines the [kickerView] would require to display all its text
     */
    private var kickerLineCount = 0

    /**
     * How many lines the [headlineView] would require to display all its text
     */
    private var headlineLineCount = 0

    /**
     * The required image height
     */
    private var imageHeight = 0

    /**
     * The height this view would like to have.
     * This value is calculated by the space required for showing the whole text.
     * If the view gets a fixed smaller height the text view sizes have to be
     * smaller to leave space for the image.
     * @see fitToHeight
     */
    var desiredHeight = 0
        private set

    /**
     * The maximum height this view needs to have.
     */
    var maxRequiredHeight = 0
        private set

    /**
     * Title is the video URL only when a video is available. A null model or a missing URL gives
     * an empty string, and a null model also hides the video label.
     */
    override fun updateContent() {
        binding.asset = viewModel
        binding.title = viewModel?.let { contentViewModel ->
            if (contentViewModel.videoAvailable)
                viewModel?.videoUrl ?: ""
            else
                ""
        }.orEmpty()
        binding.videoLabelVisible = viewModel?.videoAvailable ?: false
        binding.stageItem = clickCallback
        binding.teaserViewModel = imageCallback
    }

    /**
     * Adjusts the view layout to fit in the given [height].
     * The image will not be cut in half but the space taken up by
     * the text views can be minimized to make more room for the image.
     */
    fun fitToHeight(height: Int) {
        // Assumes layout params are already assigned, for example by initialSetup.
        layoutParams.height = height
        updateLabel()
        if (isTablet()) {
            // Strict comparison: if desiredHeight equals height, neither branch runs and the line
            // limits stay unchanged.
            if (canFit(height)) {
                if (kickerLineCount > defaultKickerLines) {
                    // Grows the kicker one line at a time. Example: default 2 lines, 4 needed,
                    // height 500, total 480 with 3 lines and 510 with 4. The loop sets maxLines to
                    // 3 and desiredHeight to 480.
                    for (i in (defaultKickerLines + 1)..kickerLineCount) {
                        kickerView.maxLines = i
                        if (totalHeight() > height) {
                            kickerView.maxLines = i - 1
                            break
                        } else {
                            desiredHeight = totalHeight()
                        }
                    }
                }

                // The kicker is grown before the headline, so the headline only gets the space the
                // kicker leaves.
                if (canFit(height)) {
                    if (headlineLineCount > defaultHeadlineLines) {
                        for (i in (defaultHeadlineLines + 1)..headlineLineCount) {
                            headlineView.maxLines = i
                            if (totalHeight() > height) {
                                headlineView.maxLines = i - 1
                                break
                            } else {
                                desiredHeight = totalHeight()
                            }
                        }
                    }
                }

                if (canFit(height)) {
                    // the text doesn't need all of the available height
                }
            } else if (desiredHeight > height) {
                if (desiredHeight <= height) return
                // Shrinks the headline before the kicker, starting from one line below its full
                // count and going down to 1. The first limit whose totalHeight fits is kept.
                if (headlineLineCount > 1) {
                    for (i in (headlineLineCount - 1) downTo 1) {
                        headlineView.maxLines = i
                        if (totalHeight() <= height) {
                            desiredHeight = totalHeight()
                            break
                        }
                    }
                }
                if (desiredHeight <= height) return
                // Runs only if the headline at one line still leaves the tile too tall. If even
                // one kicker line does not fit, both views end at one line and desiredHeight keeps
                // its last value.
                if (kickerLineCount > 1) {
                    for (i in (kickerLineCount - 1) downTo 1) {
                        kickerView.maxLines = i
                        if (totalHeight() <= height) {
                            desiredHeight = totalHeight()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * On tablets the label gets the clamped height and font size. Other devices get the fixed
     * phone height and no font size argument. In both cases the icon copies the label height and
     * gets a top margin of labelMargin.
     */
    open fun updateLabel() {
        if (isTablet()) {
            binding.videoLabel.applyLayout(labelMargin, labelHeight, labelFontSize)
            (binding.iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = labelHeight
                it.setMargins(0, labelMargin, 0, 0)
            }
        } else {
            binding.videoLabel.applyLayout(labelMargin, mobileLabelHeight)
            (binding.iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = mobileLabelHeight
                it.setMargins(0, labelMargin, 0, 0)
            }
        }
    }

    /**
     * Whether the text can fit with [availableSpace] of used by image and text.
     */
    fun canFit(availableSpace: Int): Boolean {
        return desiredHeight < availableSpace
    }

    /**
     * Reads the current maxLines of both views, so each change to maxLines in fitToHeight changes
     * the result.
     */
    fun totalHeight(): Int {
        return textBlockHeight() + imageHeight + verticalMargin
    }

    /**
     * Does an initial setup and calculates the heights needed for the text.
     */
    fun initialSetup(teaserViewModel: ContentItemViewModel, width: Int, height: Int, resizeText: Boolean = isTablet()) {
        viewModel = teaserViewModel
        // Text sizes are set on kickerView and headlineView before createLayouts builds the
        // layouts from those views.
        if (resizeText) {
            binding.teaserKicker.setTextSize(TypedValue.COMPLEX_UNIT_PX, kickerFontSize)
            binding.teaserHeadline.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineFontSize)
        }
        kickerView.maxLines = defaultKickerLines
        headlineView.maxLines = defaultHeadlineLines
        // Integer pixel height from width divided by aspect ratio. For example, width 600 and
        // ratio 1.5 give 400. The fraction is truncated.
        imageHeight = (width / teaserViewModel.image.aspectRatio).toInt()
        layoutParams?.let {
            it.width = width
            it.height = height
        }
        binding.imageContainer.layoutParams.let {
            it.width = width
            it.height = imageHeight
        }

        createLayouts(teaserViewModel, width)

        // These counts set the upper bounds of the grow loops and the starting points of the
        // shrink loops in fitToHeight.
        kickerLineCount = kickerStaticLayout.lineCount
        headlineLineCount = headlineStaticLayout.lineCount
        // Measured with the default line limits restored above.
        desiredHeight = totalHeight()
        maxRequiredHeight = textBlockHeight(0, 0) + imageHeight + verticalMargin
    }

    fun createLayouts(teaser: ContentItemViewModel, width: Int) {
        // Built at the tile width and kept for textBlockHeight. The kicker uses the section text
        // and the headline uses the summary.
        kickerStaticLayout = kickerView.createStaticLayout(teaser.section, width)
        headlineStaticLayout = headlineView.createStaticLayout(teaser.summary, width)
    }

    /**
     * Assigned only in createLayouts. Calling textBlockHeight or totalHeight earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kickerStaticLayout: StaticLayout
    private lateinit var headlineStaticLayout: StaticLayout

    /**
     * How much vertical space the text views would need with the given
     * [kickerMaxLines] and [titleMaxLines]
     */
    fun textBlockHeight(
        kickerMaxLines: Int = kickerView.maxLines, titleMaxLines: Int = headlineView.maxLines
    ): Int {
        return kickerStaticLayout.maxLinesHeight(kickerMaxLines) +
            headlineStaticLayout.maxLinesHeight(titleMaxLines)
    }
}
