/*
 * Holds the AuthAction passed in saved state and a new StateHolder for an authentication web view.
 */
package de.callemex.android.core.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.AuthAction
import navigation.NavigationManager
import viewmodel.StateHolder

class AuthWebViewViewModel(
        savedStateHandle: SavedStateHandle,
        private val navigationManager: NavigationManager
): ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the action is missing, so construction fails.
     */
    val action = checkNotNull(savedStateHandle.get<AuthAction>(KEY_ACTION))
    val sessionManager = StateHolder()

    companion object{
        const val KEY_ACTION = "_action"
    }
}
