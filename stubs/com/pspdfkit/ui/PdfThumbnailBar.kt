// Stand-in for the PDF SDK's thumbnail bar view (com.pspdfkit.ui.PdfThumbnailBar), which no
// registry serves. A horizontal strip of page thumbnails drawn by android.graphics.pdf.PdfRenderer
// (through the stand-in PdfDocument); tapping one reports its page index, the page shown in the
// reader is framed in the selected border colour.
package com.pspdfkit.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener

class PdfThumbnailBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    fun interface OnPageChangedListener {
        fun onPageChanged(thumbnailBar: PdfThumbnailBar, pageIndex: Int)
    }

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var mode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE
    private var pageChangedListener: OnPageChangedListener? = null
    private var selectedBorderColor = Color.BLACK
    private var selectedPage = 0

    /** Follows the reader's document: fills the bar when it loads, marks the page it turns to. */
    val documentListener: DocumentListener = object : DocumentListener {
        override fun onDocumentLoaded(document: PdfDocument) = setDocument(document, null)
        override fun onDocumentLoadFailed(exception: Throwable) {}
        override fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean = true
        override fun onDocumentSaved(document: PdfDocument) {}
        override fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {}
        override fun onDocumentSaveCancelled(document: PdfDocument) {}
        override fun onPageClick(
            document: PdfDocument,
            pageIndex: Int,
            event: MotionEvent?,
            pagePosition: PointF?,
            clickedAnnotation: Annotation?,
        ): Boolean = false
        override fun onDocumentClick(): Boolean = false
        override fun onPageChanged(document: PdfDocument, pageIndex: Int) = select(pageIndex)
        override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}
        override fun onPageUpdated(document: PdfDocument, pageIndex: Int) {}
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }

    fun setThumbnailBarMode(mode: ThumbnailBarMode) {
        this.mode = mode
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener?) {
        pageChangedListener = listener
    }

    fun setSelectedThumbnailBorderColor(color: Int) {
        selectedBorderColor = color
        select(selectedPage)
    }

    fun setDocument(document: PdfDocument, configuration: PdfConfiguration?) {
        strip.removeAllViews()
        val size = (resources.displayMetrics.density * THUMBNAIL_WIDTH_DP).toInt()
        val padding = (resources.displayMetrics.density * 2).toInt()
        for (index in 0 until document.pageCount) {
            val thumbnail = ImageView(context).apply {
                setPadding(padding, padding, padding, padding)
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
                setImageBitmap(document.renderPage(index, size))
                setOnClickListener {
                    select(index)
                    pageChangedListener?.onPageChanged(this@PdfThumbnailBar, index)
                }
            }
            strip.addView(thumbnail, LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        select(selectedPage.coerceAtMost(maxOf(0, document.pageCount - 1)))
    }

    private fun select(pageIndex: Int) {
        selectedPage = pageIndex
        for (index in 0 until strip.childCount) {
            strip.getChildAt(index).setBackgroundColor(
                if (index == pageIndex) selectedBorderColor else Color.TRANSPARENT
            )
        }
    }

    private companion object {
        const val THUMBNAIL_WIDTH_DP = 48
    }
}
