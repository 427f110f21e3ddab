/*
 * Wires a dialog layout's frame, content area, message, title and two buttons into the fields of
 * its base binding, and binds no data to them. The one-argument constructor gathers the views into
 * a six-slot array, using the ids registered in sViewsWithIds, and the second constructor passes
 * those slots to the superclass. mDirtyFlags only records whether a pass is pending: invalidateAll
 * sets bit 0x1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

public class AlertDialogBinding3 extends BaseAlertDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(com.appboy.R.id.title, 3);
        sViewsWithIds.put(de.callemex.MeinKlub.R.id.positiveButton, 4);
        sViewsWithIds.put(de.callemex.MeinKlub.R.id.negativeButton, 5);
    }

    public AlertDialogBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AlertDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order: slot 5
        // (negativeButton) is passed before slot 4 (positiveButton).
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Every variable id is reported as handled, yet nothing is stored and no bit is set, so no
     * rebind follows.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only the pending state is reset here, and no view changes, because this layout has no bound
     * expressions.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
