/*
 * Binds a product card whose single button selects the bound account item. Setters store the item
 * or view model and set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, and it attaches the shared click listener only on a full invalidation. A click goes
 * through the ClickHandler back into _internalCallbackOnClick, which reads the current item at
 * that moment, so a later item change needs no view update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public class AccountProductBinding extends AccountBaseBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 2 of the mapped bindings array receives the view with this id; slots 0 and 1 hold
        // the tagged card and button.
        sViewsWithIds.put(R.id.product_layout, 2);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final com.google.android.material.button.MaterialButton productButton;
    public long mDirtyFlags = -1L;

    public AccountProductBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Walks the view tree into three slots before the main constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {

        AccountInfo item = mItem;
        boolean itemJavaLangObjectNull = false;

        // Nothing happens when no item is bound, so a click before setItem is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.selectProduct();
        }
    }

    public AccountProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.productButton = (com.google.android.material.button.MaterialButton) bindings[1];
        // Clears the layout tags that mapBindings read.
        this.productButton.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not consult it
        // because only one view is clickable.
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable AccountInfo Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 records the item change, but executeBindings reacts only to 0x4; the item is
            // read when the button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public final boolean onViewModelChanged(MyAccountViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view model without marking anything dirty; executeBindings does not read it.
     */
    public void setViewModel(@Nullable MyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mCallback2 is final, so it is attached only on the full invalidation that follows
        // construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            productButton.setOnClickListener(mCallback2);
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((MyAccountViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 149 route to item and viewModel; any other id returns false so the caller
        // knows the variable was not handled.
        if (13 == variableId) {
            setItem((AccountInfo) variable);
        } else if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
