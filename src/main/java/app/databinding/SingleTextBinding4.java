/*
 * Shows an ItemModel's text in one TextView. setItem stores the model and registers it as observed
 * local field 0. Replacing the item, or a property change on it (field ID 0 or 85), sets a dirty
 * bit and schedules a rebind. executeBindings then reads getText and writes the result into
 * titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import menu.ItemModel;

public class SingleTextBinding4 extends ListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views found by ID only, so mapBindings needs just the one bound slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    public SingleTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The single entry at index 0 is the root view, which the second constructor casts to the
        // TextView that ListItemBinding stores as titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SingleTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside the 0x7 mask, so the text is
                // rewritten even when no item has been set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (149 == variableId) {
                setItem((ItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        // Registering first moves the observation from any previous item to the new one; passing
        // null leaves nothing observed.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ItemModel Item, int fieldId) {
        // Bits 0x1 (item replaced), 0x2 (field 85 changed) and 0x4 (full refresh) all fall under
        // the 0x7 mask in executeBindings, so any one of them rewrites the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock so that a change arriving during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemModel item = mItem;
        java.lang.String itemText = null;

        // Example: the item's property 85 changes, so dirtyFlags becomes 0x2. 0x2 & 0x7 is
        // nonzero, so getText is read again and set. With a null item the text view receives null
        // and is cleared.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleText.setText(itemText);
        }
    }
}
