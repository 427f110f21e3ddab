/*
 * Holds one Compose-observable UI state, starting at Idle, for composables to read and update.
 */
package viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class StateHolder() {
  val state: MutableState<UiState> = mutableStateOf(UiState.Idle)
}
