package viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import app.util2.ConnectivityChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel that gives sub classes easy access to net detection and a [LoadState] flow.
 */
abstract class StatefulViewModel2(val netUtils: ConnectivityChecker) : ViewModel() {
    /**
     * Created on first access and starts at IDLE.
     */
    private val stateFlow by lazy { MutableStateFlow(LoadState.IDLE) }
    /**
     * The same instance as state, but writable from outside.
     */
    val mutableStateFlow get() = stateFlow
    val state: StateFlow<LoadState> get() = mutableStateFlow

    /** Emit [LoadState.FAILED_ONLINE] or [LoadState.FAILED_OFFLINE], you might overwrite this */
    @CallSuper open suspend fun onConnectionFailure() =
        emitState(
            if (netUtils.isOnline()) LoadState.FAILED_ONLINE
            else LoadState.FAILED_OFFLINE)

    /**
     * A StateFlow ignores a value equal to the current one, so collectors see no repeat.
     */
    suspend fun emitState(newState: LoadState) {
        mutableStateFlow.emit(newState)
    }


}
