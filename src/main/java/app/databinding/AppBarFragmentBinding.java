/*
 * Binds a layout whose root is a CoordinatorLayout holding an included app-bar layout and a
 * fragment container, and keeps the included app-bar binding in step with this one. The
 * constructor maps three views from the static include and id tables and then marks everything
 * dirty. Dirty state lives in mDirtyFlags and is always read or written while synchronized on the
 * binding. Invalidation, pending checks, the lifecycle owner and execution are each forwarded to
 * the included binding, because this layout binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;

public class AppBarFragmentBinding extends ActivityContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three view slots: slot 0 is the root, which includes the "appbar" layout, and that
        // included binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"appbar"},
                new int[]{1},
                new int[]{R.layout.appbar});
        sViewsWithIds = new SparseIntArray();
        // The fragment container has an id but no binding expression, so it is mapped by id into
        // slot 2.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    /**
     * All bits start set. The constructor's invalidateAll narrows this to 0x2, and executeBindings
     * clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public AppBarFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AppBarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 is the included app-bar binding,
        // as onFieldChange shows.
        super(bindingComponent, root, 1
                , (app.databinding.AppBarBinding) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Links the included binding as a child of this one, so the forwarding below reaches it.
        setContainedBinding(this.appBar);
        // Clears the tag the layout used to find the root view, now that the view is mapped into
        // slot 0.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the lock first, then asks the child. One dirty
            // side is enough to report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full rebind. onChangeLifecycle sets 0x1 separately when the app bar
            // reports a change.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the single scheduled pass covers both
        // bindings.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLifecycle((app.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLifecycle(AppBarBinding Lifecycle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // fieldId 0 means the included binding reported a change as a whole. Setting 0x1
                // and returning true lets the base class schedule a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being tested because nothing here is bound from
            // variables. The only work is running the child's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }
}
