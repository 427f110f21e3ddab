/*
 * Binds the product discovery layout. The constructor finds the root and the button in the
 * inflated tree, wraps a click callback and schedules a first full binding. setAccount only
 * records the account, marks it dirty and requests a rebind. executeBindings attaches the click
 * listener on a full rebind. A click reads whatever account is current at that moment and asks it
 * to select a product.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import click.ClickHandler;

/**
 * Dirty bits: 0x1 account, 0x2 a full rebind.
 */
public class MyAccountProductDiscoveryBindingImpl extends MyAccountProductDiscoveryBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public MyAccountProductDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, the root at index 0 and the button at index 1, which the
        // other constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public MyAccountProductDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productButton.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick. This layout has only this
        // one click source.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 13 is the account. Any other id returns false, so the caller knows this
        // layout does not use it.
        if (13 == variableId) {
            setAccount((AccountInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAccount(@Nullable AccountInfo account) {
        this.mAccount = account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is set only on a full rebind. An account change alone (bit 0x1) touches
            // no view, because the click reads mAccount when it happens.
            this.productButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AccountInfo account = mAccount;
        // With no account bound, the click does nothing.
        if (account != null) {
            account.selectProduct();
        }
    }
}
