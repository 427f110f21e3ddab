/*
 * Binds the support layout. The phone text follows the view model's email observable field, and
 * the text and the mail button forward clicks to the bound account. Setters and field-change
 * notifications set dirty bits under the object lock. executeBindings takes and clears all bits in
 * one step, then updates only the parts whose bits are set. The observable field is registered
 * under local id 0, so its changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.android.app.account.MyAccountViewModel;

/**
 * Dirty bits: 0x1 viewModel.email, 0x2 account, 0x4 viewModel, 0x8 a full rebind. The support phone
 * number is the view model's email field (applyAccount sets it from the api info's author, its
 * supportPhoneNumber; its phone field holds the FAQ address).
 */
public class MyAccountSupportBindingImpl extends MyAccountSupportBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x8.
     */
    public long mDirtyFlags = -1L;

    public MyAccountSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MyAccountSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observable, the view model's email field.
        super(bindingComponent, root, 1, (TextView) bindings[1], (MaterialButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText.setTag(null);
        this.mailButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 tell the shared click callback whether the phone text or the mail button was
        // clicked.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 is the account and id 149 the view model. Other ids return false, so the caller
        // knows the variable is not part of this layout.
        if (13 == variableId) {
            setAccount((AccountInfo) variable);
        } else if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccount(@Nullable AccountInfo account) {
        this.mAccount = account;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MyAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered. fieldId 0 means the whole field changed, which marks the
        // text dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAccountViewModel viewModel = mViewModel;
        // The mask 0xd covers the email field (0x1), the view model (0x4) and a full rebind (0x8).
        // An account change alone (0x2) skips this block because the text does not depend on it.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
            // Re-registering under id 0 moves the observer to the current field, or drops it when
            // the view model is null. A replaced view model therefore stops updating the text.
            updateRegistration(0, viewModelEmail);
            // A null view model or a null field shows null text.
            this.phoneText.setText(viewModelEmail != null ? viewModelEmail.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.phoneText.setOnClickListener(mCallback1);
            this.mailButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AccountInfo account = mAccount;
        // With no account bound, neither click has any effect.
        if (account == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Passes the text the view shows at click time, not a stored value.
                account.copySupportPhone(String.valueOf(this.phoneText.getText()));
                break;
            case 2:
                account.supportMail();
                break;
        }
    }
}
