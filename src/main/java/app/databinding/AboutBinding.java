/*
 * Binds a screen made of a root linear layout, an included app bar layout and a version text view,
 * and hands rebinding and lifecycle work on to the included app bar binding. The constructor maps
 * the inflated views into an array and passes them to the superclass. It then calls invalidateAll
 * so that the first frame gets bound. dirtyFlags records what changed: onFieldChange sets bits,
 * hasPendingBindings reads them, and executeBindings clears them before running the child binding.
 * Running that child is the only binding work done here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;

public class AboutBinding extends AboutActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Include slot of the root (index 0): the appbar layout's binding is stored at array index
        // 1, which the constructor casts to AppBarBinding.
        includedLayouts.setIncludes(0,
                new String[]{"appbar"}, new int[]{1}, new int[]{R.layout.appbar});

        // The version text view is found by its id and stored at array index 2, the slot passed to
        // the superclass as the AppCompatTextView.
        viewIdMap.put(R.id.about_version, 2);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[2],
                (AppBarBinding) bindings[1]);

        // Registering the child ties its pending state and lifecycle to this binding.
        setContainedBinding(this.footerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits just above the one local field bit 0x1 and marks a full rebind.
            this.dirtyFlags = 0x2L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the
        // child.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAppBarChange((AppBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onAppBarChange(AppBarBinding AppBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A change of the app bar binding under local field 0 sets bit 0x1 and reports
                    // that it was handled.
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
            // Flags are cleared under the same lock the setters use; the child is then bound
            // through executeBindingsOn.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(footerBinding);
    }
}
