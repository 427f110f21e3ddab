// Stand-in for the PDF SDK's scroll listener (com.pspdfkit.listeners.scrolling.DocumentScrollListener).
package com.pspdfkit.listeners.scrolling

import com.pspdfkit.ui.PdfFragment

interface DocumentScrollListener {
    fun onDocumentScrolled(
        fragment: PdfFragment,
        currentX: Int,
        currentY: Int,
        maxX: Int,
        maxY: Int,
        extentX: Int,
        extentY: Int,
    )

    fun onScrollStateChanged(fragment: PdfFragment, state: ScrollState)
}
