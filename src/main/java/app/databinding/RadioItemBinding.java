/*
 * Binds a region choice row, where a text view shows the region name read from a
 * RegionSelectionViewModel and the radio button is only looked up by id. Setting the region
 * registers it for change events in slot 0, sets bit 0x1 and requests a rebind. onFieldChange
 * routes later notifications from that model to onChangeRegion. executeBindings takes and clears
 * the dirty bits under the lock and then writes the text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.epaper.RegionSelectionViewModel;

public class RadioItemBinding extends EpaperRegionItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        // The radio button has no binding expression, so mapBindings finds it by id and puts it at
        // index 2 of the three-slot bindings array; the root layout and text view fill indices 0
        // and 1.
        sparseIntArray = new android.util.SparseIntArray();
        sparseIntArray.put(de.callemex.MeinKlub.R.id.radioButton, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView textView;

    public RadioItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }
    public RadioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full rebind bit, and executeBindings handles it like a region
                // change because its mask 0x5 covers both bits.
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
        if (22 == variableId) {
            setRegionName((java.lang.String) variable);
        }
        else if (149 == variableId) {
            setRegion((RegionSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegionName(@Nullable String RegionName) {
        this.mRegionName = RegionName;
    }
    @Override
    public void setRegion(@Nullable RegionSelectionViewModel Region) {
        // Re-registering slot 0 moves the change listener from the old region to the new one; a
        // null region simply drops the listener.
        updateRegistration(0, Region);
        this.mRegion = Region;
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
                return onChangeRegion((RegionSelectionViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRegion(RegionSelectionViewModel Region, int fieldId) {
        // Only a whole-object change (field id 0) marks the region dirty; any other property id
        // returns false and so causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        RegionSelectionViewModel region = mRegion;
        java.lang.String regionRegionName = null;

        // Example: right after invalidateAll only 0x4 is set, 0x4 & 0x5 is non-zero, and the name
        // is read and written; a null region sets the text to null.
        if ((dirtyFlags & 0x5L) != 0) {
            if(region != null) {
                // read region.regionName
                regionRegionName = region.getRegionName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setText(regionRegionName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): region
        flag 2 (0x4L): null
    flag mapping end*/
}
