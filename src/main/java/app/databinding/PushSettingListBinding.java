/*
 * Binds a push-settings list screen: a LinearLayout container holding a progress bar and a
 * RecyclerView. The view model is observed under local field 0 and its item list under local field
 * 1. executeBindings fetches the list from the view model and re-registers it, hides the progress
 * bar once the list has items, and hands the list, adapter and layout manager to BindingAdapters.
 * The setters mark 0x1 (view model), 0x4 (adapter) and 0x8 (layout manager), list changes mark
 * 0x2, and invalidateAll marks 0x10. The two masks in executeBindings decide which of these bits
 * lead to which view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.data.lean.model.BaseModel;
import de.callemex.android.push.viewModel.PushSettingSubViewModel;
import viewmodel.BindingAdapters;
import viewmodel.ListViewModel;

public class PushSettingListBinding extends PushSettingSubBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no views mapped only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public PushSettingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PushSettingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the view model and 1 is its item list, registered in
        // executeBindings. The views are passed as progress (slot 1), container (slot 0) and list
        // (slot 2).
        super(bindingComponent, root, 2
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.progress.setTag(null);
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks below, so a full invalidate reapplies visibility, items,
            // adapter and layout manager.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 2, 76 and 149 are the numeric property ids also passed to notifyPropertyChanged.
        // Any other id returns false.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (76 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        } else if (149 == variableId) {
            setPushSettingViewModel((PushSettingSubViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // The adapter and layout manager are not observed, so only calling their setters triggers
        // rebinding. Both bits fall under mask 0x1c, so a change to either reapplies the pair
        // together.
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setPushSettingViewModel(@Nullable PushSettingSubViewModel PushSettingViewModel) {
        // Registering under local field 0 routes the view model's change reports to
        // onChangeViewModel.
        updateRegistration(0, PushSettingViewModel);
        this.mPushSettingViewModel = PushSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PushSettingSubViewModel) object, fieldId);
            case 1:
                return onChangeItems((androidx.databinding.ObservableArrayList<BaseModel>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(PushSettingSubViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItems(ObservableArrayList<BaseModel> Items, int fieldId) {
        // List mutations reported for the registered list arrive with fieldId 0 and set 0x2. That
        // bit is in the 0x13 mask, so adding or removing settings re-evaluates the progress bar
        // and the list.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        ListViewModel ViewModel = mPushSettingViewModel;
        int ViewModelItemsIsEmptyVISIBLEGONE = 0;
        ObservableArrayList ViewModelItems = null;
        // 0x13 combines 0x10 (full invalidate), 0x2 (list contents changed) and 0x1 (view model
        // replaced or changed).
        long itemsDirtyFlags = dirtyFlags & 0x13L;

        if (itemsDirtyFlags != 0) {
            if (ViewModel != null) {
                ViewModelItems = ViewModel.getItems();
            }
            // Re-registering on each pass follows the view model to whatever list it now returns.
            // Only the current list's changes come back under local field 1.
            updateRegistration(1, ViewModelItems);
            boolean ViewModelItemsIsEmpty;
            if (ViewModelItems != null) {
                ViewModelItemsIsEmpty = ViewModelItems.isEmpty();
            } else {
                // A null list, including the null view model case, counts as not empty, so the
                // progress bar is hidden.
                ViewModelItemsIsEmpty = false;
            }
            if (itemsDirtyFlags != 0) {
                dirtyFlags |= ViewModelItemsIsEmpty ? 0x40L : 0x20L;
            }
            // the progress bar stays visible only while the list is empty
            if (!ViewModelItemsIsEmpty) {
                // The local starts at 0, which equals View.VISIBLE. Example: an empty list leaves
                // the progress bar at 0, while a list of three items sets it to GONE.
                ViewModelItemsIsEmptyVISIBLEGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.progress.setVisibility(ViewModelItemsIsEmptyVISIBLEGONE);
            // ViewModelItems may be null here when the view model or its list is missing.
            BindingAdapters.setRecyclerItems(this.list, ViewModelItems);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // 0x1c combines 0x10, 0x8 and 0x4, so the adapter and layout manager are applied
            // together on a full invalidate or when either setter ran.
            BindingAdapters.setRecyclerAdapter(this.list, adapter, layoutManager);
        }
    }
}
