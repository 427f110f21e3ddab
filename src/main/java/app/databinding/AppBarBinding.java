/*
 * Binds the app bar layout. It locates the bar, toolbar and logo views under the root and hands
 * them to the superclass, but declares no variables, so executeBindings writes nothing into views.
 * The dirty flag only records whether a pass is pending: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it under the same lock that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.callemex.MeinKlub.R;

public class AppBarBinding extends ToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        sparseIntArray = new SparseIntArray();
        // Each id maps to its slot in the array filled by mapBindings. Slot 0 is the root, so
        // these two views land in slots 1 and 2, matching the casts in the second constructor.
        sparseIntArray.put(R.id.main_toolbar, 1);
        sparseIntArray.put(R.id.toolbar_logo, 2);
    }

    public long dirtyFlags = -1;

    public AppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 covers the root plus the two mapped ids. A smaller count would leave
        // those slots out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }
    public AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        // bindings[0] is the root view, so its tag is cleared here before setRootTag records this
        // binding on it.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
