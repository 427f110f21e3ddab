/*
 * Turns a flat list of menu items into a layout chosen by a subclass. getGroupItems supplies an
 * ordered preset, groupMenuItems resolves each entry against the given items through findMenuItem,
 * and the result goes on to the base grouping rule. Entries whose ids match nothing are dropped,
 * so one preset can serve menus that lack some actions.
 */
package menu.toolbar;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.toolbar.e_2;

import java.util.ArrayList;
import java.util.List;

import menu.grouping.BaseGroupingRule;

public abstract class ToolbarMenuProvider extends BaseGroupingRule {
    public ToolbarMenuProvider(@NonNull Context context) {
        super(context);
    }

    /**
     * Receives the capacity as its first argument and the number of incoming menu items as its
     * second.
     */
    @NonNull
    public abstract List<ToolbarGroupItem> getGroupItems(@IntRange(from = 4) int index, int positionIndex);

    /**
     * Arranges the given menu items into the groups of the preset chosen for the given capacity.
     */
    @Override
    @NonNull
    public List<e_2> groupMenuItems(@NonNull List<e_2> menuItems, @IntRange(from = 4) int index) {
        List<ToolbarGroupItem> groupItems = getGroupItems(index, menuItems.size());
        ArrayList<e_2> arrayList = new ArrayList<>(groupItems.size());
        for (ToolbarGroupItem item : groupItems) {
            // A childless entry is copied over only when an item with its id exists, at top level
            // or one submenu deep.
            if (item.childIds == null) {
                e_2 menuItemImpl = findMenuItem(menuItems, item.groupId);
                if (menuItemImpl != null) {
                    arrayList.add(menuItemImpl);
                }
            } else {
                ArrayList<e_2> arrayList2 = new ArrayList<>(item.childIds.length);
                for (int id : item.childIds) {
                    e_2 menuItemImpl2 = findMenuItem(menuItems, id);
                    if (menuItemImpl2 != null) {
                        arrayList2.add(menuItemImpl2);
                    }
                }
                // A group whose children are all missing is left out entirely.
                if (!arrayList2.isEmpty()) {
                    e_2 menuItemImpl3 = findMenuItem(menuItems, item.groupId);
                    if (menuItemImpl3 == null) {
                        // When no item carries the group id, one is obtained from e_2.c using the
                        // group id, the first found child's position, the icon color and the found
                        // children.
                        menuItemImpl3 = e_2.c(item.groupId, arrayList2.get(0).getPosition(), getIconColor(), arrayList2, arrayList2.get(0));
                        menuItemImpl3.setOpenSubmenuOnClick(false);
                    } else {
                        menuItemImpl3.h(arrayList2, menuItemImpl3.getDefaultSelectedMenuItem());
                    }
                    arrayList.add(menuItemImpl3);
                }
            }
        }
        return super.groupMenuItems(arrayList, index);
    }

    @Nullable
    public final e_2 findMenuItem(@NonNull List<e_2> menuItems, @IdRes int id) {
        // Searches in list order, checking each item before its submenu and going only one submenu
        // level deep; the first match wins, and null means no match.
        for (e_2 menuItemImpl : menuItems) {
            if (menuItemImpl.getId() == id) {
                return menuItemImpl;
            }
            if (menuItemImpl.getSubMenuItems() != null) {
                for (e_2 menuItemImpl2 : menuItemImpl.getSubMenuItems()) {
                    if (menuItemImpl2.getId() == id) {
                        return menuItemImpl2;
                    }
                }
            }
        }
        return null;
    }
}
