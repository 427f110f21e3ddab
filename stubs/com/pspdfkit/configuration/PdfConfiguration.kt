// Stand-in for the PDF SDK's reader configuration (com.pspdfkit.configuration.PdfConfiguration),
// which no registry serves. The app calls the builder by its short member names; the stand-in keeps
// those names and records what is passed. The options without arguments have no counterpart in the
// stand-in's plain renderer and leave the configuration as it is.
package com.pspdfkit.configuration

import com.pspdfkit.configuration.page.PageScrollMode

class PdfConfiguration private constructor(
    val scrollMode: PageScrollMode,
    val intOption: Int,
    val firstFlag: Boolean,
    val secondFlag: Boolean
) {
    class Builder {
        private var scrollMode = PageScrollMode.PER_PAGE
        private var intOption = 0
        private var firstFlag = false
        private var secondFlag = false

        fun h() = this
        fun e() = this
        fun f() = this
        fun i() = this
        fun g() = this

        /** Sets the page scroll mode. */
        fun q(mode: PageScrollMode) = apply { scrollMode = mode }

        fun o(value: Int) = apply { intOption = value }

        fun l(value: Boolean) = apply { firstFlag = value }

        fun r(value: Boolean) = apply { secondFlag = value }

        /** Builds the configuration. */
        fun d() = PdfConfiguration(scrollMode, intOption, firstFlag, secondFlag)
    }
}
