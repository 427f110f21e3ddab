/*
 * Renders a PageTable as a bordered table that scrolls sideways, with a styled header row, striped
 * body rows, edge shadows and an arrow hinting that more columns exist. Assigning viewModel with a
 * different model refills the TableLayout through rebuildTable and sets needsRebuild. The next
 * onDraw runs once the rows have measured heights. It sizes the header and last-row overlays,
 * scrolls back to the left, places the arrow and sets the shadows. From then on the scroll
 * listener keeps the shadows in step with scrollX and fades the arrow out after the first scroll.
 * Shadows and the arrow only appear while the table is wider than its scroll container.
 */
package de.callemex.android.app.view.table

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView

import de.callemex.MeinKlub.R

import epaper.page.Page
import epaper.page.PageTable

import app.util3.getViewColor
import app.util3.getViewDimenPixelSize
import app.util3.getViewDrawable

class TableView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val thinBorder = getViewDimenPixelSize(R.dimen.thin_border)
    private val shadowWidth = getViewDimenPixelSize(R.dimen.table_shadow_width)
    /**
     * Background for the header row, added to the frame before scrollView so that the table draws
     * over it; onDraw gives it the header row's height.
     */
    private val headerOverlay: View
    /**
     * Background for the last row when the row count is even; onDraw sizes it to that row and pins
     * it to the bottom.
     */
    private val lastRowOverlay: View
    private val rightShadow: View
    private val leftShadow: View
    private val table: TableLayout
    private val scrollView: HorizontalScrollView
    private val arrowHeight = resources.getDimensionPixelSize(R.dimen._45dp)
    private val arrow: ImageView
    /**
     * True while the fade started by hideArrow runs, so repeated scroll events do not restart the
     * animation; the end listener clears it.
     */
    private var arrowHiding = false
    private val stripeColor = getViewColor(R.color.vader_50)
    private val cellPadding = getViewDimenPixelSize(R.dimen._12dp)
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener

    /**
     * Set when a new model is loaded and cleared by onDraw once overlays, arrow and shadows have
     * been laid out against measured rows.
     */
    private var needsRebuild = false
    private var lastModelId: Page? = null
    public var viewModel: PageTable? = null
        set(value) {
            // Compares by model only. A new PageTable with the same model is ignored and field
            // keeps the old object. Setting null after a non-null model clears the table.
            if (value?.model != lastModelId) {
                field = value
                lastModelId = value?.model
                needsRebuild = true
                rebuildTable()
            }
        }

    init {
        headerOverlay = FrameLayout(context).apply {
            background = getViewDrawable(R.drawable.table_header_background)
            visibility = View.GONE
        }
        lastRowOverlay = FrameLayout(context).apply {
            background = getViewDrawable(R.drawable.table_last_row_background)
            visibility = View.GONE
        }
        rightShadow = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                shadowWidth,
                TableLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END
            }
            background = getViewDrawable(R.drawable.table_right_side_shadow)
            visibility = View.INVISIBLE
        }
        leftShadow = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                shadowWidth,
                TableLayout.LayoutParams.MATCH_PARENT
            )
            background = getViewDrawable(R.drawable.table_left_side_shadow)
            visibility = View.INVISIBLE
        }
        table = TableLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        }
        scrollView = HorizontalScrollView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
            addView(table)
        }
        arrow = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.GONE
            setImageDrawable(getViewDrawable(R.drawable.ic_table_arrow))
        }
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            updateShadows()
            // Any scroll away from the left edge fades the arrow; scrolling back does not bring it
            // back until the next rebuild.
            if (scrollView.scrollX > 0) {
                hideArrow()
            }
        }

        setPadding(thinBorder, thinBorder, thinBorder, thinBorder)
        background = getViewDrawable(R.drawable.table_border)

        // The order of addView sets the drawing order: overlays under the scrolled table, shadows
        // above it, arrow on top.
        addView(headerOverlay)
        addView(lastRowOverlay)
        addView(scrollView)
        addView(rightShadow)
        addView(leftShadow)
        addView(arrow)
    }

    private fun positionArrow() {
        if (isContentWider()) {
            // Yields null when there are no rows, so an empty table never shows the arrow.
            val verticalMargin = viewModel?.run {
                if (rowCount > 0) {
                    val hasHeader = headerCells.isNotEmpty()
                    val firstView = table.getChildAt(if (hasHeader) 1 else 0)
                    // With a 100 px header and a 45 px arrow: one 145 px row gives 100 + (145 -
                    // 45) / 2 = 150, while a first row of 80 px among several gives 100 + 80 - 45
                    // / 2 = 158 by integer division.
                    var marginTop = if (hasHeader) table.getChildAt(0).height else 0
                    if (rowCount == 1) {
                        // When only one row in table, center arrow vertically
                        // if row is taller than the arrow.
                        if (firstView.height > arrowHeight)
                            marginTop += (firstView.height - arrowHeight) / 2
                    } else {
                        // When more than one row in table, center arrow on the bottom edge of the first row.
                        marginTop += (firstView.height - arrowHeight / 2)
                    }
                    marginTop
                } else null
            }
            if (verticalMargin != null) {
                arrow.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.END
                    height = arrowHeight
                    width = arrow.getViewDimenPixelSize(R.dimen._24dp)
                    setMargins(0, verticalMargin, 0, 0)
                }
                // Restores the alpha that an earlier hideArrow fade left at zero.
                arrow.alpha = 1.0f
                arrow.visibility = View.VISIBLE
            }
        }
    }

    private fun showRightShadow() {
        if (isContentWider()) {
            rightShadow.visibility = View.VISIBLE
            leftShadow.visibility = View.INVISIBLE
        }
    }

    private fun showBothShadows() {
        if (isContentWider()) {
            leftShadow.visibility = View.VISIBLE
            rightShadow.visibility = View.VISIBLE
        }
    }

    private fun showLeftShadow() {
        if (isContentWider()) {
            rightShadow.visibility = View.INVISIBLE
            leftShadow.visibility = View.VISIBLE
        }
    }

    private fun hideArrow() {
        // Starts a 200 ms fade to transparent; the view becomes GONE only when the animation ends.
        if (!arrowHiding) {
            arrow.animate()
                .setDuration(200)
                .alpha(0.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        arrow.visibility = View.GONE
                        arrowHiding = false
                    }
                })
            arrowHiding = true
        }
    }

    private fun hideShadows() {
        leftShadow.visibility = View.INVISIBLE
        rightShadow.visibility = View.INVISIBLE
    }

    /**
     * Example: a 300 px scroll view with no padding around a 500 px table counts as wider, and the
     * shadows and arrow are allowed.
     */
    private fun isContentWider() =
        scrollView.width < table.width + scrollView.paddingLeft + scrollView.paddingRight

    private fun rebuildTable() {
        // Clears old rows, overlays, arrow and shadows before refilling; onDraw later restores
        // whichever of them the new content needs.
        table.removeAllViews()
        headerOverlay.visibility = View.GONE
        lastRowOverlay.visibility = View.GONE
        arrow.visibility = View.GONE
        hideShadows()
        viewModel?.apply {
            if (headerCells.isNotEmpty())
                table.addView(
                    CellRowView(context, headerCells, isHeader = true)
                )

            // Rows with no cells are skipped. Index i counts data rows only, so i = 1, 3, 5 (the
            // second, fourth and sixth rows) get the stripe.
            for (i in 0 until rowCount) {
                getRowCells(i).let { cells ->
                    if (cells.isNotEmpty()) {
                        table.addView(CellRowView(context, cells).apply {
                            // Set stripe background color for even rows
                            if (i % 2 == 1)
                                setBackgroundColor(stripeColor)
                        })
                    }
                }
            }
        }
    }

    private fun updateShadows() {
        if (isContentWider()) {
            val offsetX = scrollView.scrollX
            // Distance from the visible right edge to the table's right edge. Example: table.right
            // 500, width 300, scrollX 200 gives 0, so only the left shadow shows.
            val wtf = table.right - (scrollView.width + offsetX)
            if (offsetX == 0) {
                showRightShadow()
            } else if (wtf <= 0) {
                showLeftShadow()
            } else {
                showBothShadows()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener stays registered while attached; each scroll change re-evaluates the
        // shadows and may hide the arrow.
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Overlay sizes and the arrow offset depend on row heights, which exist only after layout,
        // so this work waits for the first draw after a rebuild.
        if (needsRebuild) {
            hideShadows()
            viewModel?.apply {
                // Adjust size of header overlay
                if (headerCells.isNotEmpty()) {
                    table.getChildAt(0).apply {
                        headerOverlay.layoutParams = headerOverlay.layoutParams.also { params ->
                            params.height = height
                            params.width = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                    }
                    headerOverlay.visibility = View.VISIBLE
                }
                // For even number of rows, adjust height of background of last row
                if (rowCount > 0) {
                    // With an even count the last row has an odd index and is striped; its colour
                    // is cleared so the last-row overlay drawn beneath shows through.
                    if (rowCount % 2 == 0) {
                        (table.getChildAt(table.childCount - 1)).apply {
                            setBackgroundColor(this@TableView.getViewColor(R.color.transparent))

                            (lastRowOverlay.layoutParams as FrameLayout.LayoutParams).also { params ->
                                params.height = height
                                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                                params.gravity = Gravity.BOTTOM
                            }

                            lastRowOverlay.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Each new model starts scrolled to the left, which is the state that shows only the
            // right shadow.
            scrollView.scrollTo(0, 0)
            positionArrow()
            updateShadows()
            needsRebuild = false
        }
    }

    /**
     * Table row with one column per cell.
     *
     * @param context Android context
     * @param cells Cell data to fill row with
     * @param isHeader whether the row uses the header column style
     */
    private inner class CellRowView(
        context: Context,
        cells: List<List<SpannableStringBuilder>> = emptyList(),
        isHeader: Boolean = false,
    ) : TableRow(context) {
        /**
         * Chosen once per row; every text view in the row is themed with this style.
         */
        private val styleRes = if (isHeader) R.style.TableHeaderColumn else R.style.TableColumn

        init {
            // One column per cell, in list order.
            cells.forEach { cellData -> addView(createColumn(cellData)) }
        }

        /**
         * A cell holds several texts, stacked vertically inside a padded LinearLayout, one text
         * view each.
         */
        private fun createColumn(content: List<SpannableStringBuilder>) =
            LinearLayout(context).apply {
                setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                orientation = LinearLayout.VERTICAL
                content.forEach { text ->
                    addView(
                        AppCompatTextView(ContextThemeWrapper(context, styleRes)).apply {
                            setText(text)
                        }
                    )
                }
            }
    }
}
