/*
 * Bundles Compose-observable state for showing web content: the URL, optional inline HTML, a load
 * state starting at Idle, an error and a loading flag.
 */
package viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class WebContentState(webUrl: String, htmlData: String = "") {
  val webUrl = mutableStateOf(webUrl)
  val loadState = mutableStateOf<UiState>(UiState.Idle)
  val error = mutableStateOf<Any?>(null)
  val loading = mutableStateOf(false)
  val htmlData = mutableStateOf(htmlData)
}
