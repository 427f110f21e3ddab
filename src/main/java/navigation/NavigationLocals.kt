/*
 * Holds shared marker destinations and the composition local that supplies a NavigationManager to
 * composables.
 */
package navigation

import androidx.compose.runtime.staticCompositionLocalOf

object NavigationLocals {

    class EmptyDestination {val value = ""}
    val emptyDestination = EmptyDestination()

    class PopBackstackDestination { val value = "POP_BACKSTACK_DESTINATION" }
    val popBackstackDestination = PopBackstackDestination()

    /**
     * Reading this without a provider higher in the tree throws IllegalStateException through
     * error.
     */
    val LocalNavigationManager = staticCompositionLocalOf<NavigationManager> {
        error("NavigationManager not provided. Please check that the NavigationManager is correctly injected and provided before used")
    }
}
