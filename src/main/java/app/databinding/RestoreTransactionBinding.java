/*
 * Binds an account card whose action button triggers a restore of transactions on the current
 * AccountInfo. The constructor builds one click listener tied to this object with source id 1. The
 * first executeBindings, prompted by the invalidate-all bit, attaches that listener to the button,
 * and clicks then land in _internalCallbackOnClick, which reads the view state at click time.
 * setViewState and setViewModel store their values, and only setViewState also sets a bit and
 * requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.MeinKlub.R;

public class RestoreTransactionBinding extends AccountCardBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the layout inside the card is found by resource id, in slot 2. The card in slot 0
        // and the button in slot 1 are located through binding tags, which is why those two get
        // setTag(null) below.
        sViewsWithIds.put(R.id.restore_Transaction_layout, 2);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener restoreClickListener;

    public RestoreTransactionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3 /*numBindings*/, sIncludes, sViewsWithIds));
    }
    public RestoreTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        restoreClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so the listener is attached on the
                // first pass after construction or after a full invalidation.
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
            if (13 == variableId) {
                setViewState((AccountInfo) variable);
            }
            else if (149 == variableId) {
                setViewModel((de.callemex.android.app.account.MyAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable AccountInfo viewState) {
        this.viewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Keeps the account view model without setting a dirty bit or requesting a rebind, since
     * executeBindings reads nothing from it.
     */
    public void setViewModel(@Nullable de.callemex.android.app.account.MyAccountViewModel viewModel) {
        this.accountViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((de.callemex.android.app.account.MyAccountViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(de.callemex.android.app.account.MyAccountViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A new view state (bit 0x2) needs no rebinding of the button, because the listener looks
        // up viewState only when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(restoreClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // The local copy keeps the null check and the call on the same object, even if
        // setViewState runs in between.
        AccountInfo viewState = this.viewState;
        boolean hasViewState = false;

        // With no view state set yet, a click does nothing instead of failing.
        hasViewState = (viewState) != (null);
        if (hasViewState) {

            viewState.restoreTransactions();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
