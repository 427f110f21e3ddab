/*
 * Vertical layout that shows a swipeable pager of slides with a page indicator below it.
 * bindRotation loads a SlideModel's slides into the adapter, adding ateaserModel when no
 * AdBannerModel is present. It then calls registerCallbacks, which restores the saved position,
 * updates the indicator and attaches the page-change callbacks. Callbacks are registered again on
 * attach and removed on detach, and registration does nothing until both an adapter and a model
 * are bound. Each selected page is written back into the model's position, so rebinding or
 * reattaching returns to the same slide.
 */
package de.callemex.android.app.stage.view

import adapter.ViewFactoryAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.banner2.AdBannerModel
import de.callemex.MeinKlub.R
import de.callemex.android.data.lean.model.BaseModel as Model
import app.util.isTablet
import app.feed2.StageSliderAdapter
import kotlin.math.max
import app.pager.PageIndicator
import app.pager.SwipeablePager
import app.teaserrotation.SlideModel
import app.link2.isLandscape
import app.util2.DeviceInfo
import app.util3.getViewDimenPixelSize
import widget.TeaserRotationBase

class ATeaserRotationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TeaserRotationBase(context, attrs, defStyleAttr) {

    /**
     * Must be set before bindRotation is called with slides that contain no AdBannerModel;
     * otherwise the lateinit read throws.
     */
    lateinit var ateaserModel: AdBannerModel
    private var rotationModel: SlideModel? = null
    private var adapter: ViewFactoryAdapter? = null

    private val indicatorPadding = getViewDimenPixelSize(R.dimen._1dp)
    private val indicatorMargin = getViewDimenPixelSize(R.dimen._8dp)
    private val isWide = isTablet() || isLandscape
    /**
     * On tablets this centres an item of fixed width. For example, a 1200 px screen with an 800 px
     * item gives (1200 - 800) / 2 = 200 px on each side. max clamps the result to 0 when the item
     * is wider than the screen.
     */
    private val sidePadding = if (isTablet())
        max(0, (DeviceInfo.getScreenWidth(context) - getViewDimenPixelSize(
            R.dimen.tablet_a_teaser_rotation_item_width
        )) / 2)
    else
        getViewDimenPixelSize(R.dimen.a_teaser_view_pager_side_padding)

    private val viewPager: SwipeablePager
    private val pageIndicator: PageIndicator

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@ATeaserRotationView.rotationModel?.let { rotationModel ->
                    rotationModel.position = (viewPager.adapter as? StageSliderAdapter)?.wrapPosition(position) ?: position
                }
            }
        }

    init {
        viewPager = SwipeablePager(context, null, isWide).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Together with the side padding, turning off clipping lets neighbouring pages show in
            // the padded area.
            clipChildren = false
            clipToPadding = false
            setPadding(sidePadding, 0, sidePadding, 0)
        }
        pageIndicator = PageIndicator(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setMargins(0, indicatorMargin, 0, 0)
            }
            setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding)
        }

        setWillNotDraw(false)
        orientation = VERTICAL
        pageIndicator.visibility = GONE
        viewPager.autoSize = false

        val contentWidth =
            if (isWide) DeviceInfo.getScreenWidth(context) - sidePadding * 2
            else DeviceInfo.getScreenWidth(context)
        // 16:9 aspect ratio
        val viewPagerHeight = (contentWidth * 0.5625f).toInt()
        val layoutParams = viewPager.layoutParams
        // The pager always spans the full screen width; only the height depends on the padded
        // content width.
        layoutParams.width = DeviceInfo.getScreenWidth(context)
        layoutParams.height = viewPagerHeight


        addView(viewPager)
        addView(pageIndicator)
    }

    private fun registerCallbacks() {
        if (adapter != null && rotationModel != null) {
            viewPager.setPosition(rotationModel!!.position)
            updateIndicator()

            // Removing the callbacks first stops double registration when both onAttachedToWindow
            // and bindRotation call this method.
            unregisterCallbacks()
            viewPager.addPageChangeCallback(pageIndicator.pageChangeCallback)
            viewPager.addPageChangeCallback(pageChangeListener)
        }
    }

    private fun unregisterCallbacks() {
        viewPager.removePageChangeCallback(pageIndicator.pageChangeCallback)
        viewPager.removePageChangeCallback(pageChangeListener)
    }

    fun bindRotation(model: SlideModel?, adapter: ViewFactoryAdapter?) {
        // Rebinding is skipped when the current adapter's items equal the model's slides, so
        // repeated binds with the same data keep the pager state.
        if (model != null && adapter != null && this.adapter?.items != model.slides) {
            rotationModel = model
            this.adapter = adapter
            // Casting requires model.slides to be an ArrayList, or it throws. The ad is appended
            // to that same list, so a later bind finds an AdBannerModel and does not add another.
            this.adapter?.updateItems((model.slides as ArrayList<Model>).apply { if (none { it is AdBannerModel }) add(ateaserModel) })
            viewPager.adapter = adapter
            registerCallbacks()
        }
    }

    private fun updateIndicator() {
        adapter?.let {
            val pages = it.items
            // With zero or one page there is nothing to switch between, so the indicator stays
            // hidden.
            if (pages.size <= 1) {
                pageIndicator.visibility = GONE
            } else {
                pageIndicator.items = pages as ArrayList<Model>
                pageIndicator.visibility = VISIBLE
                // Selects the saved position, or the first page when no model is bound.
                pageIndicator.selectPage(rotationModel?.position ?: 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerCallbacks()
    }

    override fun onDetachedFromWindow() {
        // Callbacks are removed before the superclass detach runs.
        unregisterCallbacks()
        super.onDetachedFromWindow()
    }
}
