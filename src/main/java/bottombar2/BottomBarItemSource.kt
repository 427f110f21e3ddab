/*
 * Suspending loader for bottom bar items, wrapped in a ResultWrapper.
 */
package bottombar2

import app.util2.ResultWrapper

interface BottomBarItemSource {
    suspend fun loadItems(): ResultWrapper<List<BottomBarItem>>
}
