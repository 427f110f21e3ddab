/*
 * Static helpers that count a preview parameter provider's values through ValueCounter; count only
 * delegates to countValues.
 */
package ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import util.ValueCounter

class PreviewValueCounts<T> {
    companion object {

        @JvmStatic
        fun countValues(provider: PreviewParameterProvider<*>) = ValueCounter.count(provider.values)

        @JvmStatic
        fun count(provider: PreviewParameterProvider<*>) = countValues(provider)

    }
}
