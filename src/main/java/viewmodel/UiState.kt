/*
 * Sealed UI state hierarchy with Idle as a stateless singleton case.
 */
package viewmodel

sealed class UiState {
  object Idle: UiState()
}
