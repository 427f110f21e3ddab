package app.navigation

import androidx.databinding.BindingAdapter
import bottombar2.BottomBarItem
import de.callemex.android.app.view.MainBottomNavigationView
import de.callemex.android.data.lean.model.BaseModel

/**
 * Hands the view model's items to the bottom navigation. A null list leaves the current items
 * unchanged; entries that are not BottomBarItem are dropped.
 */
@BindingAdapter("items")
fun bindBottomNavigationItems(bottomNavigationView: MainBottomNavigationView, items: ArrayList<BaseModel?>?) {
    items?.let { list ->
        bottomNavigationView.setItems(list.filterIsInstance(BottomBarItem::class.java))
    }
}
