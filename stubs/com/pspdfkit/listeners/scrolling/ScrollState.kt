// Stand-in for the PDF SDK's scroll state (com.pspdfkit.listeners.scrolling.ScrollState). The
// stand-in's PdfFragment reports IDLE once a page change has settled.
package com.pspdfkit.listeners.scrolling

enum class ScrollState {
    IDLE
}
