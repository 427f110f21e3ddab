/*
 * Exposes a WebContentState built from the "_url" saved-state argument, falling back to an empty
 * string when absent.
 */
package de.callemex.android.core.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import viewmodel.WebContentState

class WebViewViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val webViewData: WebContentState =
        WebContentState(savedStateHandle.get<String>("_url") ?: "")

    companion object {

    }
}
