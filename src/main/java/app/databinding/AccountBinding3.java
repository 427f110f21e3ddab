/*
 * Binds an account screen (a coordinator layout, a scroll view and two included layouts for the
 * app bar and the account content) and passes an AccountInfo and a MyAccountViewModel down to the
 * content binding. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and forwards only the
 * values whose bits are set. Changes reported by the observed view model arrive through
 * onFieldChange, which also sets bits. Lifecycle owner, invalidation and pending-state checks are
 * passed on to both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.AccountInfo;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public class AccountBinding3 extends MyAccountBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10. The
     * bits are 0x1 content binding, 0x2 view model, 0x4 toolbar binding, 0x8 user and 0x10 full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        // There are four binding slots: 0 is the coordinator, 1 the scroll view, 2 the app bar
        // include placed inside slot 0, and 3 the account content include placed inside slot 1.
        sIncludes.setIncludes(0, new String[]{"appbar"}, new int[]{2}, new int[]{R.layout.appbar});
        sIncludes.setIncludes(1, new String[]{"my_account_layout"}, new int[]{3}, new int[]{R.layout.my_account_layout});
        sViewsWithIds = null;
    }

    public AccountBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a four-element array in that slot order;
        // the second constructor reads it back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AccountBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (app.databinding.AppBarBinding) bindings[2]
                , (app.databinding.MyAccountBinding) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (NestedScrollView) bindings[1]
        );
        // Registers both included bindings as children of this binding; executeBindings runs them
        // after their inputs are set.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.contentBinding);
        // Clears the view tags that mapBindings read to locate these views.
        this.coordinator.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Forces the first pass to push every value, because nothing has been bound yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this object's flags. The children are asked after it is released,
        // and one dirty child is enough to return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already matches every mask tested in
            // executeBindings.
            mDirtyFlags = 16L;
        }
        toolbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves all state untouched and returns false.
        if (13 == variableId) {
            setUser((AccountInfo) variable);
        } else if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable AccountInfo User) {
        // The user is not registered for observation, so changes inside the AccountInfo do not
        // trigger a rebind; only calling this setter again does.
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MyAccountViewModel ViewModel) {
        // Moves observation to the new view model as local field 1, so a change it reports with
        // field id 0 marks bit 0x2 again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the content binding, 1 the view model and 2 the toolbar binding.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeContentBinding((app.databinding.MyAccountBinding) object, fieldId);
            case 1:
                return onChangeViewModel((MyAccountViewModel) object, fieldId);
            case 2:
                return onChangeToolbarBinding((app.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbarBinding(app.databinding.AppBarBinding ToolbarBinding, int fieldId) {
        // Only field id 0 sets a bit; any other id returns false and causes no rebind. The two
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentBinding(app.databinding.MyAccountBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(MyAccountViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountInfo user = mUser;
        MyAccountViewModel viewModel = mViewModel;
        // 0x18 is user (0x8) or full refresh (0x10). Example: after setUser alone the flags are
        // 0x8, so the account is pushed, while 0x8 & 0x12 is 0 and the view model is not re-sent.
        if ((dirtyFlags & 0x18L) != 0) {
            this.contentBinding.setAccount(user);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.contentBinding.setViewModel(viewModel);
        }
        // Bits 0x1 and 0x4 push nothing themselves; they only cause a pass that reaches these
        // child executions.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(contentBinding);
    }
}
