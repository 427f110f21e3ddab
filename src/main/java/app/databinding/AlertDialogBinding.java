/*
 * Binds a dialog layout that has no data variables. The constructor hands the root FrameLayout and
 * the five views mapped by id to DialogContentBinding. The dirty mask only ever holds a single
 * invalidation bit, which executeBindings clears without touching any view, and setVariable and
 * onFieldChange do no work.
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

public class AlertDialogBinding extends DialogContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Each mapped id fills the given index of the six-slot bindings array; index 0, the
        // FrameLayout container, is not in this map.
        viewIds.put(R.id.contentPanel, 1);
        viewIds.put(R.id.message, 2);
        viewIds.put(com.appboy.R.id.title, 3);
        viewIds.put(de.callemex.MeinKlub.R.id.positiveButton, 4);
        viewIds.put(de.callemex.MeinKlub.R.id.negativeButton, 5);
    }

    public long dirtyFlags = -1;

    public AlertDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not index order. bindings[5]
        // (negativeButton above) comes before bindings[4] (positiveButton), and bindings[3]
        // (title) comes last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit 1 is the only flag this binding uses, and -1 is replaced by it here.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so binding only clears the flag, which makes hasPendingBindings
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
