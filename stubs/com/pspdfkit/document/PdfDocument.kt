// Stand-in for the PDF SDK's loaded document (com.pspdfkit.document.PdfDocument), which no registry
// serves. It hands on to android.graphics.pdf.PdfRenderer, which opens the file and draws its pages.
package com.pspdfkit.document

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

class PdfDocument internal constructor(private val descriptor: ParcelFileDescriptor) {
    private val renderer = PdfRenderer(descriptor)

    internal val pageCount: Int
        get() = renderer.pageCount

    /** Draws one page into a bitmap of the given width, keeping the page's aspect ratio. */
    @Synchronized
    internal fun renderPage(pageIndex: Int, width: Int): Bitmap {
        renderer.openPage(pageIndex).use { page ->
            val height = maxOf(1, width * page.height / maxOf(1, page.width))
            val bitmap = Bitmap.createBitmap(maxOf(1, width), height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    @Synchronized
    internal fun close() {
        renderer.close()
        descriptor.close()
    }
}
