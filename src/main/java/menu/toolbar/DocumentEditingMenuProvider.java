/*
 * Picks one of the document editing presets for the floating menu from the available slot count
 * and the number of menu items.
 */
package menu.toolbar;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating document editing menu arranger.
 */
public class DocumentEditingMenuProvider extends ToolbarMenuProvider {

    /**
     * @param context A valid {@link Context}.
     */
    public DocumentEditingMenuProvider(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public List<ToolbarGroupItem> getGroupItems(@IntRange(from = 4) int totalMaxItems, int menuItemsSize) {

        // Below four slots an empty list is returned; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        if (totalMaxItems < 4) {
            return new ArrayList<>(totalMaxItems);
        } else if (totalMaxItems == 4) {
            return DocumentEditingPresets.fourSlotGroups;
        } else if (totalMaxItems == 5) {
            return DocumentEditingPresets.fiveSlotGroups;
        } else if (totalMaxItems >= 6 && totalMaxItems < menuItemsSize) {
            return DocumentEditingPresets.sixSlotGroups;
        } else {
            return DocumentEditingPresets.sevenSlotGroups;
        }
    }
}
