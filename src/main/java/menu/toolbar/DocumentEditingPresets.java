/*
 * Defines four fixed layouts of the document editing floating menu, filled once in the static
 * initializer. Every layout starts with remove and duplicate and ends with done. Between them,
 * actions are promoted one at a time out of the more group as slots increase, in the order rotate,
 * import, export, until the widest layout has no group at all. The lists are shared mutable
 * instances that the provider hands out directly.
 */
package menu.toolbar;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presets used to create the document editing floating menus.
 */
public class DocumentEditingPresets {
    public static final List<ToolbarGroupItem> fourSlotGroups = new ArrayList<>(4);
    public static final List<ToolbarGroupItem> fiveSlotGroups = new ArrayList<>(5);
    public static final List<ToolbarGroupItem> sixSlotGroups = new ArrayList<>(6);
    public static final List<ToolbarGroupItem> sevenSlotGroups = new ArrayList<>(7);

    static {
        // With four slots, rotate, import, export, undo and redo are all reachable only through
        // the more group's submenu.
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_done));

        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // Five slots promote rotate to its own entry, and rotate is also removed from the more
        // group, so it appears once.
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));

        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_done));

        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        // Six slots also promote import; the more group keeps export, undo and redo.
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_import_document));

        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_done));

        // Seven or more slots: every action is standalone and there is no group entry, so the more
        // group id is not used.
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_export_pages));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_undo));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_redo));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
