// Stand-in for the PDF SDK's page scroll mode (com.pspdfkit.configuration.page.PageScrollMode).
// The stand-in's PdfFragment always shows one page at a time.
package com.pspdfkit.configuration.page

enum class PageScrollMode {
    PER_PAGE
}
