/*
 * Horizontal slider container. It inflates the slider layout into itself, gives the binding a
 * horizontal LinearLayoutManager and adds a spacing decoration for the gaps between items and at
 * both list ends. On tablets the end spacing comes from the centered header's margins instead of
 * the fixed side margin.
 */
package app.stage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding as WidgetSliderBinding
import de.callemex.MeinKlub.R
import app.util.isTablet
import app.util3.getViewDimenPixelSize
import app.ui2.SpacingItemDecoration
import stage.teaser.centerViewInParent

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: WidgetSliderBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.widget_slider, this, true
    )

    init {
        binding.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val insideMargin = getViewDimenPixelSize(R.dimen.slider_inside_margin)
        var startPadding = getViewDimenPixelSize(R.dimen.slider_side_margin)
        var endPadding = getViewDimenPixelSize(R.dimen.slider_side_margin)
        if (isTablet()) {
            // On tablets the list edges follow the centered header's margins
            val headerView = findViewById<View>(R.id.sliderHeader)
            // Centering runs before the margins are read, so the list edges take the margins the
            // header has after centering; layout params without margins give 0.
            centerViewInParent(headerView)
            startPadding = (headerView.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
            endPadding = (headerView.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        }
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(insideMargin, startPadding, endPadding)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On every attach the view forces full width and wrap-content height, overriding whatever
        // the parent's layout params set.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
