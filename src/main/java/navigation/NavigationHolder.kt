package navigation

/**
 * Holder for Navigation Manager
 */
class NavigationHolder(
    val navigationManager: NavigationManager,
)
