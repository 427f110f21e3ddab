/*
 * Shows a region item's name in a text view beside a radio button. The item is observed in slot 0;
 * a whole-object change and a change to property id 85 set different dirty bits, but
 * executeBindings treats them alike and re-reads the name for either. The radio button is only
 * handed to the base class and gets no binding here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.MeinKlub.R;

public class RadioTextBinding2 extends MyRegionSelectionItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The radio button is found by its id and placed at index 2.
        sViewsWithIds.put(R.id.radioButton, 2);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    /**
     * Bits: 0x1 item set or whole-object change, 0x2 property 85, 0x4 full bind.
     */
    public long mDirtyFlags = -1L;


    public RadioTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RadioTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root RelativeLayout, index 1 the text view kept here, index 2 the radio
        // button.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RadioButton) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // invalidate flag and rebind if needed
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
        // 149 is the only variable id this layout accepts; anything else returns false.
        if (149 == variableId) {
            setSelectionItem((app.region.RegionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectionItem(@Nullable app.region.RegionItemViewModel SelectionItem) {
        // Registration in slot 0 moves observation from any previous item to this one.
        updateRegistration(0, SelectionItem);
        this.selectionItem = SelectionItem;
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
                return onViewModelChanged((app.region.RegionItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.region.RegionItemViewModel ViewModel, int fieldId) {
        // Example: property 85 changes on the item, bit 0x2 is set, it passes the 0x7 mask, and
        // the name is re-read and shown.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.region.RegionItemViewModel selectionItem = this.selectionItem;
        java.lang.String viewModelRegionName = null;

        // 0x7 holds every bit, so any pending change re-reads the name; a null item binds null
        // text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (selectionItem != null) {
                    // read selectionItem.regionName
                    viewModelRegionName = selectionItem.getRegionName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.textView.setText(viewModelRegionName);
        }
    }
}
