/*
 * Data-binding adapter that pushes a "menuItems" list into an ExpandableListView's
 * MenuExpandableListAdapter and refreshes the list.
 */
package app.menu.hilt

import android.widget.ExpandableListView
import androidx.databinding.BindingAdapter
import menu.MenuGroup
import de.callemex.android.data.lean.model.BaseModel

object MenuBindings {
    @BindingAdapter("menuItems")
    @JvmStatic
    fun bindMenuItems(listView: ExpandableListView, list: ArrayList<BaseModel>?) {
        // A null list or an adapter of another type leaves the view unchanged.
        list?.let {
            (listView.expandableListAdapter as? MenuExpandableListAdapter)?.apply {
                setGroups(it as ArrayList<MenuGroup>)
                notifyDataSetChanged()
            }
        }
    }
}
