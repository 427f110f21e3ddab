/*
 * Binds a LinearLayout panel whose button calls loadMyRegion on the current view model when
 * tapped. The constructor maps four views, creates one ClickHandler that routes clicks back to
 * this binding, and marks everything dirty. The view model is observed under local field 0, but
 * its changes only set bit 0x1. executeBindings attaches the click listener only on a full
 * invalidate (0x2). The listener reads the view model at click time, so swapping the view model
 * needs no rebinding of the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import click.ClickHandler;
import de.callemex.MeinKlub.R;

import de.callemex.android.core.myRegion.MyRegionViewModel;

public class MyRegionPanelBinding extends MyRegionBinding3 implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    static {
        // No included layouts. Title and message have ids but no expressions, so they are mapped
        // by id into slots 2 and 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
    }

    public long mDirtyFlags = -1L;

    public MyRegionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MyRegionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model. The views are passed in the order the
        // superclass expects: message (slot 3), button (slot 1), title (slot 2).
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button carries the click expression; its layout tag is cleared once it is mapped
        // into slot 1.
        this.regionButton.setTag(null);
        setRootTag(root);
        // A single listener instance is created and reused. The 1 is passed back as sourceId,
        // which _internalCallbackOnClick does not check because this is the only callback.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, the bit executeBindings tests before attaching the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 149 is the only accepted variable id. Any other id returns false.
        if (149 == variableId) {
            setMyRegionViewModel((MyRegionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMyRegionViewModel(@Nullable MyRegionViewModel MyRegionViewModel) {
        updateRegistration(0, MyRegionViewModel);
        this.mMyRegionViewModel = MyRegionViewModel;
        synchronized (this) {
            // 0x1 requests a rebind, but executeBindings does no work for this bit, since the view
            // model is only read when the button is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MyRegionViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(MyRegionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes made during this pass set
            // fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full invalidate. After the constructor's first
            // pass it stays in place, whatever changes later.
            this.regionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at tap time. The null check makes a tap before
        // setMyRegionViewModel a no-op.
        MyRegionViewModel myRegionViewModel = mMyRegionViewModel;
        boolean myRegionViewModelJavaLangObjectNull = false;

        myRegionViewModelJavaLangObjectNull = (myRegionViewModel) != (null);
        if (myRegionViewModelJavaLangObjectNull) {
            myRegionViewModel.loadMyRegion();
        }
    }
}
