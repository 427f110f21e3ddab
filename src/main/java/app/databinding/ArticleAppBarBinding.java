package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;

/**
 * Binds a layout whose root LinearLayout holds an included app bar and a container view. Pending
 * state, invalidation and lifecycle are passed on to the included binding.
 */
public class ArticleAppBarBinding extends ActivitySettingsBinding {

    /**
     * Array of all sub-views referenced by this Binding class. Includes <include> tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Array of all View and <include> tags with an ID that has been assigned.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Sized for the three bound views. The include named "appbar" sits inside view 0 (the
        // root) and is stored at index 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"appbar"},
                new int[]{1},
                new int[]{R.layout.appbar});
        viewIdMap = new SparseIntArray();
        // The container view is found by its id and stored at index 2.
        viewIdMap.put(R.id.container, 2);
    }

    /**
     * Flags for dirty states.
     * Unique to this specific data binding. A value of -1 indicates all parts of the component are dirty.
     */
    public long dirtyFlags = -1L;

    /**
     * View of this data binding.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Instantiates a new instance of ArticleAppBarBinding.
     *
     * @param bindingComponent The components that can provide binding for this and the included
     *                         layouts.
     * @param view             The root view for this instance.
     */
    public ArticleAppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // A count of 3 gives the array that the other constructor reads at indices 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // When no local flag is set, pending work exists only if the included binding has some.
        return settingsContent.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so a pass only clears its flags and then
        // runs the included binding.
        ViewDataBinding.executeBindingsOn(settingsContent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The included binding is invalidated as well, so both rebind on the next pass.
            dirtyFlags = 2;
        }
        settingsContent.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes with the same lifecycle.
        settingsContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAppBarChange((AppBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onAppBarChange(AppBarBinding appBar, int fieldId) {
        // Field id 0 signals a change of any property. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ArticleAppBarBinding(DataBindingComponent bindingComponents, final View view, final Object[] bindings) {
        super(bindingComponents, view, 1
                , (AppBarBinding) bindings[1]
                , (FrameLayout) bindings[2]
        );
        // Links the included binding to this one, so its rebind requests go through this binding.
        this.setContainedBinding(this.settingsContent);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Replaces the initial -1 with the full-rebind state and schedules the first pass.
        invalidateAll();
    }

}
