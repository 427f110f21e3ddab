/*
 * Placeholder for unsupported content; each default-built instance takes the shared counter's next
 * value, starting at 0.
 */
package app.teaser

import androidx.compose.runtime.Immutable

@Immutable
data class UnknownUi(val unsupportedText: String, val index: Int = nextIndex++) : UiModel {
    companion object {
        var nextIndex: Int = 0
    }
}
