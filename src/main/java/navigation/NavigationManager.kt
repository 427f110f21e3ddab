package navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Manager for handling navigation state
 * [state] represents the state of currently selected destination
 */
class NavigationManager {

    /**
     * Typed Any so it can hold the marker objects. It starts at the empty marker.
     */
    private val mutableState: MutableStateFlow<Any> = MutableStateFlow(NavigationLocals.emptyDestination)
    val state: StateFlow<Any> = mutableState

    /**
     * Emits the pop-backstack marker, not the empty one.
     */
    fun reset() {
        mutableState.value = NavigationLocals.popBackstackDestination
    }
}
