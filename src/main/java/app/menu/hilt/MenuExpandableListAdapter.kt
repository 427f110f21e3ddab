/*
 * Adapts a flat list of menu groups to an ExpandableListView. Each group is drawn with a layout
 * chosen by its runtime type, and only sections have children, which are drawn as second-level
 * items. setGroups replaces the list, and callers then notify. Recycled views reuse the data
 * binding stored on convertView. expandedGroups mirrors the list's expand and collapse callbacks,
 * so a section's arrow is restored when its header is rebound. Item, child and section bindings
 * all receive the shared click callback.
 */
package app.menu.hilt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBinding
import app.databinding.ImageTextItemBinding2
import app.databinding.ListItemBinding
import app.databinding.MediaItemBinding
import app.databinding.ViewModelBinding
import de.callemex.MeinKlub.R
import menu.AppVersionItemViewModel
import menu.ArticleDetailItem
import menu.ItemModel
import menu.MenuAppVersion
import menu.MenuGroup
import menu.MenuItem
import menu.MenuLabel
import menu.MenuSection
import menu.MenuSectionViewModel
import de.callemex.android.data.lean.model.BaseModel

class MenuExpandableListAdapter(
    private val clickCallback: MenuClickCallbackImpl
) :
    BaseExpandableListAdapter() {
    /**
     * Positions index this list directly, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    private var groups = ArrayList<MenuGroup>()
    /**
     * Holds the positions of expanded groups. setGroups leaves it untouched, so entries stay keyed
     * by position across a replace.
     */
    private val expandedGroups = HashSet<Int>()

    private fun getAppVersionView(
        parent: ViewGroup,
        convertView: View?,
        item: MenuAppVersion
    ): View {
        val binding: ViewModelBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.menu_app_version, parent, false
            )
        } else {
            // A recycled view comes from the same group type (see getGroupType), so its stored
            // binding should be this layout's. The !! throws if the view carries no binding.
            binding = DataBindingUtil.getBinding(convertView)!!
        }
        with(binding) {
            val itemModel = AppVersionItemViewModel()
            itemModel.item = item
            setItem(itemModel)
            executePendingBindings()
            return root
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): MenuItem {
        // Only MenuSection groups have children. The casts throw ClassCastException for any other
        // group or for a non-MenuItem entry.
        val group: MenuSection = groups[groupPosition] as MenuSection
        return group.items[childPosition] as MenuItem
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getChild(groupPosition, childPosition)
        val binding: ImageTextItemBinding2
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.menu_second_level_item, parent, false
            )
        } else {
            binding = DataBindingUtil.getBinding(convertView)!!
        }
        // Each bind builds a fresh ArticleDetailItem wrapper and attaches the shared click
        // callback as the summary item.
        binding.also {
            val articleDetailItem = ArticleDetailItem()
            articleDetailItem.item = item
            it.detailItem = articleDetailItem
            it.summaryItem = clickCallback
            it.executePendingBindings()
            return it.root
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val group = getGroup(groupPosition)
        // Any non-section group, such as a label, item or app version, reports zero children and
        // so never expands.
        return if (group is MenuSection) {
            group.items.size
        } else {
            0
        }
    }

    override fun getGroup(groupPosition: Int): BaseModel {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    private fun getMenuItemView(
        parent: ViewGroup,
        convertView: View?,
        item: MenuItem
    ): View {
        val binding: ImageTextBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.menu_item,
                parent,
                false
            )
        } else {
            binding = DataBindingUtil.getBinding(convertView)!!
        }
        with(binding) {
            val articleDetailItem = ArticleDetailItem()
            articleDetailItem.item = item
            itemModel = articleDetailItem
            headerModel = clickCallback
            executePendingBindings()
            return root
        }
    }

    private fun getMenuLabelView(parent: ViewGroup, convertView: View?, item: MenuLabel): View {
        val binding: ListItemBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.menu_label, parent, false
            )
        } else {
            binding = DataBindingUtil.getBinding(convertView)!!
        }
        with(binding) {
            val itemModel = ItemModel()
            itemModel.item = item
            setItem(itemModel)
            executePendingBindings()
            return root
        }
    }

    /**
     * Values must be distinct per layout and below getGroupTypeCount (4), because the list
     * recycles group views by type. For example, a MenuItem falls to 2 and only ever receives
     * recycled menu_item views.
     */
    override fun getGroupType(groupPosition: Int): Int {
        val group = getGroup(groupPosition)
        return if (group is MenuLabel) {
            0
        } else if (group is MenuAppVersion) {
            3
        } else if (group is MenuSection) {
            1
        } else {
            2
        }
    }

    override fun getGroupTypeCount(): Int {
        return 4
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getGroup(groupPosition)
        // These branches line up with getGroupType, so convertView holds a matching binding class.
        // A group of any other type is cast to MenuSection and throws if it is not one.
        return when (item) {
            is MenuAppVersion -> {
                getAppVersionView(parent, convertView, item)
            }
            is MenuItem -> {
                getMenuItemView(parent, convertView, item)
            }
            is MenuLabel -> {
                getMenuLabelView(parent, convertView, item)
            }
            else -> {
                getSectionView(parent, convertView, item as MenuSection, groupPosition)
            }
        }
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The list calls this on collapse; removing the position makes getSectionView draw the down
     * arrow on the next bind.
     */
    override fun onGroupCollapsed(groupPosition: Int) {
        expandedGroups.remove(groupPosition)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        // The list calls this on expand; getSectionView reads this set to draw the up arrow.
        expandedGroups.add(groupPosition)
    }

    private fun getSectionView(
        parent: ViewGroup,
        convertView: View?,
        item: MenuSection,
        groupPosition: Int
    ): View {
        val binding: MediaItemBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.menu_section, parent, false
            )
        } else {
            binding = DataBindingUtil.getBinding(convertView)!!
        }

        with(binding) {
            val sectionViewModel = MenuSectionViewModel()
            sectionViewModel.item = item
            setRotationData(clickCallback)
            setLayoutFlag(groupPosition)
            setItem(sectionViewModel)
            setRotationData(clickCallback)
            // The arrow and selected flag are reset on every bind, because a recycled header may
            // still show another group's state. toggleGroup reads isSelected to choose between
            // collapsing and expanding.
            if (expandedGroups.contains(groupPosition)) {
                menuButton.isSelected = true
                menuButton.setImageResource(R.drawable.ic_arrow_up_24)
            } else {
                menuButton.isSelected = false
                menuButton.setImageResource(R.drawable.ic_arrow_down_24)
            }
            executePendingBindings()
            return root
        }
    }

    /**
     * Copies the groups into the existing list instead of keeping newGroups. The caller must call
     * notifyDataSetChanged afterwards, as MenuBindings does.
     */
    fun setGroups(newGroups: ArrayList<MenuGroup>) {
        groups.clear()
        groups.addAll(newGroups)
    }

    companion object
}
