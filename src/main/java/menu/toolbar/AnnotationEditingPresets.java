/*
 * Holds five fixed layouts of the annotation editing floating menu, one per slot count, each an
 * ordered list of top-level entries filled once in the static initializer. An entry with a child
 * id array stands for a group whose children are folded under one menu item. An entry without
 * children is a single standalone action. As the slot count grows, actions move out of groups into
 * their own entries, so a wider menu shows more of them directly. The lists are shared mutable
 * instances, so a change made through any reference alters that preset for every later caller.
 */
package menu.toolbar;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presets used to create the annotation editing floating menus.
 */
public class AnnotationEditingPresets {
    /**
     * Entry order in each list is the left-to-right order the provider keeps when it arranges the
     * menu; the constructor argument is only an initial capacity and does not limit how many
     * entries may be added.
     */
    public static final List<ToolbarGroupItem> fourSlotGroups = new ArrayList<>(4);
    public static final List<ToolbarGroupItem> fiveSlotGroups = new ArrayList<>(5);
    public static final List<ToolbarGroupItem> sixSlotGroups = new ArrayList<>(6);
    public static final List<ToolbarGroupItem> sevenSlotGroups = new ArrayList<>(7);
    public static final List<ToolbarGroupItem> nineSlotGroups = new ArrayList<>(9);

    static {
        // Every group id used here is one of ToolbarGroupItem.groupMenuIds, so the constructor
        // takes its normal path instead of logging an illegal-id error and remapping the id.
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        // Here delete sits inside the edit/share group, so with four slots it is reached only
        // through that group's submenu.
        fourSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));

        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // With five slots delete leaves the edit/share group and becomes its own entry at the end,
        // leaving note, edit and share grouped.
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        fiveSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_delete));

        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // Edit is promoted to a standalone entry between the inspector and undo/redo groups, and
        // the edit/share group shrinks to note and share.
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}));
        sixSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_delete));

        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // Note, edit and share are all standalone here; only copy/cut, inspector and undo/redo
        // remain grouped.
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_share));
        sevenSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_delete));

        // No groups remain: every action, including copy, cut, undo and redo, is its own entry, in
        // the same relative order as the seven-slot preset with its groups expanded in place.
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_copy));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_cut));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_picker));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_play));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_record));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_undo));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_redo));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_share));
        nineSlotGroups.add(new ToolbarGroupItem(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
