// Stand-in for the PDF SDK's document listener (com.pspdfkit.listeners.DocumentListener): the
// callbacks the reader implements, called by the stand-in's PdfFragment.
package com.pspdfkit.listeners

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument

interface DocumentListener {
    fun onDocumentLoaded(document: PdfDocument)
    fun onDocumentLoadFailed(exception: Throwable)
    fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean
    fun onDocumentSaved(document: PdfDocument)
    fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable)
    fun onDocumentSaveCancelled(document: PdfDocument)
    fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean
    fun onDocumentClick(): Boolean
    fun onPageChanged(document: PdfDocument, pageIndex: Int)
    fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float)
    fun onPageUpdated(document: PdfDocument, pageIndex: Int)
}
