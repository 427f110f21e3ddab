/*
 * Binds a license entry's title and description into two text views under a linear root.
 * setLicenseInfo stores the model and registers it in slot 0, so its property changes come back
 * through onFieldChange to onModelChange, which marks one bit per changed property.
 * executeBindings takes and clears those bits and re-reads only the text whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pi.LicenseInfo;

public class LiveMessageLowerInfoBinding extends LicenseItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = null;

    @NonNull
    public final LinearLayout rootLayout;

    public long di = -1;
    public LiveMessageLowerInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }
    public LiveMessageLowerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, used for the license model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so this binding's own bits alone decide whether a
            // pass is pending.
            return (di != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setLicenseInfo((LicenseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLicenseInfo(@Nullable LicenseInfo licenseInfo) {
        // Registering the model in slot 0 makes its property notifications reach onModelChange. A
        // new model replaces the earlier one in that slot.
        updateRegistration(0, licenseInfo);
        this.licenseInfo = licenseInfo;
        synchronized(this) {
            di |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It appears in both the title mask 0xb and the
                // description mask 0xd, so both views are rewritten.
                di = 0x8L;
        }
        requestRebind();
    }

    public final boolean onModelChange(LicenseInfo model, int fieldId) {
        // Field 0, a whole-model change, sets 0x1, which both masks contain. Field 85 sets 0x2,
        // which only the title mask 0xb contains. Field 87 sets 0x4, which only the description
        // mask 0xd contains.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x1L;
                }
                return true;
            }
            case 85: {
                synchronized(this) {
                    di |= 0x2L;
                }
                return true;
            }
            case 87: {
                synchronized(this) {
                    di |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((LicenseInfo) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are written sets new bits for the next pass.
        long di = 0;
        synchronized(this) {
            di = this.di;
            this.di = 0;
        }
        LicenseInfo model = this.licenseInfo;
        String modelTitle = null;
        String modelDescription = null;

        // 0xf is the union of all four bits, so any pending change passes this gate.
        if ((di & 0xfL) != 0) {
            if ((di & 0xbL) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((di & 0xdL) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
            }
        }
        // Example: after a field-85 change, di is 0x2. Since 0x2 & 0xb is non-zero and 0x2 & 0xd
        // is zero, only the title view is rewritten. With a null model, null text is set.
        if ((di & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
        if ((di & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, modelDescription);
        }
    }
}
