/*
 * Binds the my account screen: a LinearLayout root holding five included layouts (account state,
 * product discovery, restore transaction, manager and support), each with its own binding. An
 * AccountInfo and an observable MyAccountViewModel are set here. executeBindings forwards them to
 * the included bindings according to the dirty bits, then makes each child execute its bindings in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are all passed down to
 * the five children, so the tree acts as one binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.AccountInfo;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public class MyAccountBinding2 extends MyAccountBinding {
    /**
     * Six binding slots: slot 0 is the root, and slots 1 to 5 receive the included bindings in the
     * order listed in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means a restore transaction change, 2 the view model, 4 the account, and 8 a full
     * rebind.
     */
    public long mDirtyFlags;
    @Nullable
    public final AccountStateBinding accountState;
    @Nullable
    public final MyAccountProductDiscoveryBinding productDiscovery;
    @Nullable
    public final MyAccountManagerBinding accountManager;
    @Nullable
    public final MyAccountSupportBinding accountSupport;

    static {
        // The includes sit under view 0, and the three arrays are parallel. For example, the third
        // entry maps the tag my_account_restore_transaction to slot 3 and to
        // R.layout.my_account_restore_transaction.
        sIncludes.setIncludes(0, new String[]{"account_state", "my_account_product_discovery", "my_account_restore_transaction", "my_account_manager", "my_account_support"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.account_state, R.layout.my_account_product_discovery, R.layout.my_account_restore_transaction, R.layout.my_account_manager, R.layout.my_account_support});
        sViewsWithIds = null;
    }

    public MyAccountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MyAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the restore transaction include and goes to the superclass, which exposes
        // it as restoreTransaction. Two local observable slots, 0 and 1, are reserved.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (AccountCardBinding) bindings[3]);
        this.mDirtyFlags = -1L;
        this.accountState = (AccountStateBinding) bindings[1];
        // Attaches each include to this parent binding.
        setContainedBinding(this.accountState);
        this.productDiscovery = (MyAccountProductDiscoveryBinding) bindings[2];
        setContainedBinding(this.productDiscovery);
        this.accountManager = (MyAccountManagerBinding) bindings[4];
        setContainedBinding(this.accountManager);
        this.accountSupport = (MyAccountSupportBinding) bindings[5];
        setContainedBinding(this.accountSupport);
        this.container.setTag(null);
        setContainedBinding(this.restoreTransaction);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone selects both the account branch and the view model branch in
            // executeBindings, because it lies in both masks, 0xc and 0xa.
            this.mDirtyFlags = 8L;
        }
        // The children are invalidated too, so each of them rewrites all its own views, not only
        // the values that change here.
        this.accountState.invalidateAll();
        this.productDiscovery.invalidateAll();
        this.restoreTransaction.invalidateAll();
        this.accountManager.invalidateAll();
        this.accountSupport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own bits first, then each child in order, stopping at the first
        // child that still owes a rebind.
        if (this.accountState.hasPendingBindings()) {
            return true;
        }
        if (this.productDiscovery.hasPendingBindings()) {
            return true;
        }
        if (this.restoreTransaction.hasPendingBindings()) {
            return true;
        }
        if (this.accountManager.hasPendingBindings()) {
            return true;
        }
        return this.accountSupport.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
    public void setViewModel(@Nullable MyAccountViewModel viewModel) {
        // Observer slot 1 moves to the new view model, whose change notifications arrive in
        // onFieldChange with local field id 1.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setAccount(@Nullable AccountInfo account) {
        // The account is not observed; only calling this setter marks it dirty.
        this.mAccount = account;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRestoreTransactionChange((AccountCardBinding) object, fieldId);
            case 1:
                return onViewModelChange((MyAccountViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onRestoreTransactionChange(AccountCardBinding restoreTransaction, int fieldId) {
        // Only field id 0 notifications mark bits; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChange(MyAccountViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.accountState.setLifecycleOwner(owner);
        this.productDiscovery.setLifecycleOwner(owner);
        this.restoreTransaction.setLifecycleOwner(owner);
        this.accountManager.setLifecycleOwner(owner);
        this.accountSupport.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AccountInfo account = this.mAccount;
        MyAccountViewModel viewModel = this.mViewModel;
        // bit 1: view model, bit 2: account, bit 3: full rebind
        long viewModelChanged = dirtyFlags & 0xaL;
        // The account branch runs for bit 4 or bit 8. For example, after only setAccount,
        // dirtyFlags is 4: 4 & 0xc is 4, so all five children get the account, while 4 & 0xa is 0,
        // so the view model is not pushed.
        if ((0xcL & dirtyFlags) != 0L) {
            this.accountState.setAccount(account);
            this.productDiscovery.setAccount(account);
            this.accountManager.setAccount(account);
            this.accountSupport.setAccount(account);
            // The restore transaction include takes the account through setViewState rather than
            // setAccount.
            this.restoreTransaction.setViewState(account);
        }
        if (viewModelChanged != 0L) {
            // Product discovery and restore transaction do not receive the view model.
            this.accountState.setViewModel(viewModel);
            this.accountManager.setViewModel(viewModel);
            this.accountSupport.setViewModel(viewModel);
        }
        // The children execute right away instead of waiting for their own scheduled pass, so the
        // whole screen updates together, even when only a child had pending changes.
        ViewDataBinding.executeBindingsOn(this.accountState);
        ViewDataBinding.executeBindingsOn(this.productDiscovery);
        ViewDataBinding.executeBindingsOn(this.restoreTransaction);
        ViewDataBinding.executeBindingsOn(this.accountManager);
        ViewDataBinding.executeBindingsOn(this.accountSupport);
    }
}
