/*
 * Concrete binding for a row of three MaterialButtons that are located by id through sViewsWithIds
 * and passed to the superclass; the ConstraintLayout root is kept here. The only variable is the
 * title string: setTitle sets bit 0x1 and invalidateAll sets 0x2. executeBindings hands the title
 * to BindingAdapters.bindBackgroundColor on the root when either bit is set. This class binds
 * nothing onto the buttons themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui2.BindingAdapters;
import de.callemex.MeinKlub.R;

public class SolmeLorButtonsBinding2 extends SolmeLorButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mein_verein_button_left, 1);
        sViewsWithIds.put(R.id.mein_verein_button_middle, 2);
        sViewsWithIds.put(R.id.mein_verein_button_right, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public SolmeLorButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries are needed: the root plus the three buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SolmeLorButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The title is a plain String, so nothing is registered and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate target and rebind if needed
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Writes the superclass's title field, which executeBindings reads back.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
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
            // 0x2 is set only here, which makes the first pass call the adapter even before any
            // title is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (14 == variableId) {
            setTitle((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // SolmeLorButtonsBinding title
        final String title = this.title;
        // 0x3 covers both a new title and a full rebind. For example, after setTitle only 0x1 is
        // set and 0x3 & 0x1 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            // The title may still be null on the first pass, so bindBackgroundColor can receive
            // null.
            BindingAdapters.bindBackgroundColor(this.rootLayout, title);
        }
    }

}
