/*
 * Holds the account screen's state in a Compose MutableState, so assigning a new MyAccountUiState
 * to uiState recomposes any composable reading it.
 */
package de.callemex.android.core.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.auth.Marker
import app.dispatch.DispatcherProvider
import app.util2.ResultWrapper
import navigation.NavigationManager
import support.SupportMail
import viewmodel.MyAccountUiState

class MyAccountViewModel(
    private val accountManager: Marker,
    private val navigationManager: NavigationManager,
    private val getSupportMailUseCase: suspend (Context) -> ResultWrapper<SupportMail>,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    /**
     * Starts from a default-constructed MyAccountUiState; Compose is notified only when value is
     * assigned.
     */
    val uiState: MutableState<MyAccountUiState> = mutableStateOf(MyAccountUiState())

}
