package menu.toolbar;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.d_2;
import com.pspdfkit.internal.e0;

import java.util.Arrays;
import java.util.List;

/**
 * The toolbar item that can have zero to many children.
 */
public class ToolbarGroupItem {
    /**
     * All the MenuItem ids that can have child elements.
     */
    public static final List<Integer> groupMenuIds = Arrays.asList(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            R.id.pspdf__annotation_creation_toolbar_group_writing,
            R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            R.id.pspdf__annotation_creation_toolbar_group_undo_redo,

            R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
            R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
            R.id.pspdf__annotation_editing_toolbar_group_inspector,
            R.id.pspdf__annotation_editing_toolbar_group_edit_share,

            R.id.pspdf__document_editing_toolbar_group_more
    );

    @IdRes
    public final int groupId;
    @Nullable
    public final int[] childIds;

    /**
     * A toolbar item with no children.
     *
     * @param id The MenuItem id of this element.
     */
    public ToolbarGroupItem(@IdRes int id) {
        // A null childIds marks a plain item, which ToolbarMenuProvider looks up by its own id.
        this(id, (int[]) null);
    }

    /**
     * A toolbar item with zero to many children.
     *
     * @param id       The MenuItem id of this element.
     * @param childIds The array of MenuItem ids of this element's children.
     */
    public ToolbarGroupItem(@IdRes int id, @Nullable int[] childIds) {
        // Only ids outside groupMenuIds that are given children reach this branch. Plain items
        // with a null childIds skip it.
        if (!groupMenuIds.contains(id) && childIds != null) {
            String groupName = "unknown";
            String validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            // With no context, the message keeps the generic fallback text.
            final Context context = e0.e();
            if (context != null) {
                groupName = context.getResources().getResourceEntryName(id);
                validIds = "are " + d_2.a(groupMenuIds, context);
            }
            String errorLog = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", groupName, validIds);
            // The exception is only logged, not thrown, and construction goes on with the remapped
            // or original id.
            Log.e("PSPDFKit", errorLog, new IllegalArgumentException(errorLog));

            // Map item ids that were passed in place of group ids to the matching group id.
            if (id == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                // Ids not listed below are stored unchanged, even though they are not group ids.
                id = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                id = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__document_editing_toolbar_item_more) {
                id = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }

        this.groupId = id;
        // The array is stored as passed, so later changes to it by the caller show up here.
        this.childIds = childIds;
    }
}
