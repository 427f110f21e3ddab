/*
 * Binds one String variable to the root view of a layout that has no other bound views, by handing
 * the string and that view to BindingAdapters.bindBackgroundColor. setText stores the value, sets
 * a dirty bit and requests a rebind. executeBindings applies it when either that bit or the
 * invalidate-all bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui2.BindingAdapters;

public class SingleTextBinding extends SpaceBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final View hostView;

    public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1 /*numBindings*/, sIncludes, sViewsWithIds));
    }
    public SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the text is a plain String, so nothing is observed and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
        );
        // With no includes and no ids, mapBindings fills only slot 0, which is the root itself.
        this.hostView = (android.view.View) bindings[0];
        this.hostView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass after construction call bindBackgroundColor even if
                // setText was never called, using whatever mText holds at that time.
                mDirtyFlags = 0x2L;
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
            // Only id 14 is accepted, and any other id returns false.
            if (14 == variableId) {
                setText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        java.lang.String text = this.mText;

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindBackgroundColor(this.hostView, text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
