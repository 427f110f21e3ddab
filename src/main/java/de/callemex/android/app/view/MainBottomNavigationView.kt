/*
 * Bottom navigation bar whose menu and navigation come from a list of items, each with an id,
 * title, icon, optional arguments and optional tracking event. setItems rebuilds the menu, looks
 * up the host activity's main nav host fragment, loads the navigation graph with the first item's
 * arguments and links the bar to its controller. Every later selection navigates to the
 * destination matching the item id with that item's arguments and dispatches its tracking event.
 */
package de.callemex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import bottombar2.BottomBarItem
import de.callemex.MeinKlub.R
import de.callemex.android.core.tracking.TrackingManager
import logging.Logger

class MainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {
    var trackingManager: TrackingManager? = null
    /**
     * When false, setItems also tracks the item selected right after setup.
     */
    var firstBottomNavigationTracked: Boolean = false
    private val items = mutableListOf<BottomBarItem>()

    private fun findItem(itemId: Int) = items.firstOrNull { it.id == itemId }

    private fun getItemArguments(itemId: Int) = findItem(itemId)?.extras

    /**
     * Tracks only when a tracking manager is set, the id matches a stored item, and that item has
     * a tracking event.
     */
    private fun trackTouch(itemId: Int) {
        trackingManager?.let {
            findItem(itemId)?.let { item ->
                item.trackingEvent?.let { trackingEvent ->
                    Logger.d("Track main bottom navigation touch event on ${context.getString(item.titleResId)}")
                    it.dispatchEvent(trackingEvent)
                }
            }
        }
    }

    fun setItems(list: List<BottomBarItem>?) {
        // Null or empty input leaves the current items, menu and navigation untouched.
        if(list.isNullOrEmpty()) {
            return
        }

        items.apply {
            clear()
            addAll(list)
        }

        menu.clear()
        // Menu item ids equal the item ids and the list index is the order, so ids must match
        // destination ids in the navigation graph.
        list.forEachIndexed { index, bottomBarItem ->
            menu.add(Menu.NONE, bottomBarItem.id, index, bottomBarItem.titleResId).setIcon(bottomBarItem.iconResId)
        }

        // If the context is not a FragmentActivity or has no NavHostFragment under main_nav_host,
        // the method stops here with the menu rebuilt but no navigation wired.
        val navController = (context as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.main_nav_host)
            ?.let { it as? NavHostFragment }?.navController ?: return
        navController.setGraph(R.navigation.main_bottom_navigation, getItemArguments(menu.getItem(0).itemId))

        setupWithNavController(navController)
        if (!firstBottomNavigationTracked) {
            trackTouch(this.selectedItemId)
        }
        // Set after setupWithNavController so this listener is the one in effect; returning true
        // marks the tapped item selected.
        setOnNavigationItemSelectedListener { menuItem ->
            navController.navigate(menuItem.itemId, getItemArguments(menuItem.itemId))
            trackTouch(menuItem.itemId)
            true
        }
    }
}
