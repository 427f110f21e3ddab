/*
 * Binds a single TextView to the text of an AppVersionItemViewModel. setItem registers the item as
 * an observable at slot 0, stores it, sets dirty bit 0x1 and requests a rebind. Later
 * notifications from the item arrive through onFieldChange and set bit 0x1 or 0x2. executeBindings
 * reads the item's text and writes it to the TextView whenever any of the three bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import menu.AppVersionItemViewModel;

public class ItemTextBinding3 extends ViewModelBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView text;

    public ItemTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // A count of 2 sizes the bindings array for the LinearLayout at slot 0 and the TextView at
        // slot 1; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the parent is the number of observable slots, which matches the single
        // registration made in setItem.
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setItem((AppVersionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AppVersionItemViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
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
                return onItemChanged((AppVersionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole item changed. Any id other than 0 or 144 returns false, so no
     * rebind is scheduled.
     */
    public final boolean onItemChanged(AppVersionItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 144) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        AppVersionItemViewModel item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null item, itemText stays null, and that null is what setText receives.
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        // Mask 0x7 covers all three bits, so a full rebind, a new item and a text change all
        // rewrite the TextView the same way.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemText);
        }
    }
    // dirty bits: 0x1 item, 0x2 property 144 of item, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
