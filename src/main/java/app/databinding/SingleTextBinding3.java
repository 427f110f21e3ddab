/*
 * Concrete binding that shows a TeamOptionViewModel's option name in a single TextView. setItem
 * registers the item in observable slot 0, so both a new item and the item's own change
 * notifications set bits in mDirtyFlags. executeBindings then reads the option name and writes it
 * to the view. The bits are 0x1 for a new item, 0x2 for property 85 and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.solmelor.TeamOptionViewModel;

public class SingleTextBinding3 extends SolmeLorTeamSelectionTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView textView;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public SingleTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds one bound view, which the other constructor casts to the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item.
        super(bindingComponent, root, 1);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // invalidate target and rebind if needed
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable TeamOptionViewModel item) {
        // Moves the listener from any previous item to this one. A null item only removes the old
        // registration.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 149 is this variable's id, the same number that setVariable maps to setItem.
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 149 is known here. Any other id returns false.
        if (149 == variableId) {
            setItem((TeamOptionViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((TeamOptionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole item changed and 85 is the one property watched. Every other id
     * returns false, so the framework requests no rebind.
     */
    public final boolean onItemChanged(TeamOptionViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets changes that arrive during binding
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // TeamOptionViewModel item
        final TeamOptionViewModel item = mItem;
        String itemOptionName = null;
        // 7 covers all three bits, so any change re-reads the name. For example, a notification
        // for field 85 sets 0x2, 7 & 0x2 is non-zero, and the text is refreshed. A null item sends
        // null text to the adapter.
        if ((7 & dirtyFlags) != 0) {

            if (item != null) {
                // read item.optionName
                itemOptionName = item.getOptionName();
            }
        }
        if ((7 & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemOptionName);
        }
    }

}
