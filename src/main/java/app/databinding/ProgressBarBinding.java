/*
 * Binds a frame layout that wraps a progress bar found by id, with one bindable view model slot.
 * Construction maps two views, passes the progress bar to the superclass, clears the root's tag
 * and marks a full rebind. Dirty bits track a view model change (0x1, set by
 * onProgressModelChange) and the full rebind (0x2). executeBindings only clears them and updates
 * no views, and hasPendingBindings checks just these bits, as there is no child binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content4.PlaceholderViewModel;
import de.callemex.MeinKlub.R;

public class ProgressBarBinding extends LandeRixRefreshingBinding {

    /**
     * This layout has no includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The progress bar is found by id and stored at array index 1; index 0 is the root frame
        // layout.
        viewIdMap.put(R.id.progress_bar, 1);
    }

    // views
    @NonNull
    public final FrameLayout frameLayout;

    public long dirtyFlags = -1;

    public ProgressBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, which onFieldChange routes to onProgressModelChange.
        super(bindingComponent, root, 1,
                (ProgressBar) bindings[1]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits just above the single local field bit 0x1 and marks a full rebind.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 149 is accepted; any other id returns false.
        if (149 == variableId) {
            setViewModel((PlaceholderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaceholderViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgressModelChange((PlaceholderViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onProgressModelChange(PlaceholderViewModel ProgressModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A change reported for local field 0 sets 0x1, which keeps hasPendingBindings
                    // true until executeBindings clears it.
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
