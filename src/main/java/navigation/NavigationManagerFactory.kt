/*
 * Creates a new, independent NavigationManager on every call.
 */
package navigation

class NavigationManagerFactory {

    fun createManager(): NavigationManager {
        return NavigationManager()
    }
}
