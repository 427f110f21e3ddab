/*
 * Binds a list screen layout to a ui.ViewState, an adapter and a layout manager. The progress bar
 * is shown only while the view state's load state is LOADING, and the RecyclerView is hidden when
 * the item list is empty. Items, adapter and layout manager are passed on to
 * viewmodel.BindingAdapters. Setters and observable-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * updates only the views whose bit mask matches, re-registers observers on the current load-state
 * field and item list, and then executes the included app bar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;

/**
 * View slots filled by mapBindings: 0 is the root LinearLayout, 1 the RecyclerView, 2 the
 * ProgressBar, 3 the included app bar binding and 4 the main_container FrameLayout.
 */
public class ListScreenBinding extends ImprintBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    static {
        // Five view slots; slot 0, the root, includes the appbar layout, whose binding lands in
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"appbar"}, new int[]{3}, new int[]{R.layout.appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // main_container is looked up by its id and stored in slot 4.
        sViewsWithIds.put(R.id.main_container, 4);
    }

    public ListScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 5-element array using sIncludes and
        // sViewsWithIds, which the three-argument constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, matching the ids 0 to 3 dispatched in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (app.databinding.AppBarBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // Registers the included app bar binding as contained in this binding.
        setContainedBinding(this.toolbarBinding);
        // The tags used to find bound views during mapping are cleared once the views have been
        // captured.
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to update every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the all-views marker: each mask tested in executeBindings (0x8e, 0x86, 0x8c,
            // 0xe0) contains it, so every branch runs. Assigning instead of OR-ing also replaces
            // the initial -1 and any pending bits.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding or the app bar binding still has unexecuted
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id to its setter and returns false for any id this layout does not use.
     * Ids 2, 76 and 149 are the same ids the matching setters pass to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setItemData((app.article.ArticleClickCallback) variable);
        } else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (76 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        } else if (149 == variableId) {
            setViewState((ui.ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is only in mask 0xe0, so a new adapter re-runs only the adapter branch and leaves
     * progress bar and list visibility untouched.
     */
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only stores the callback: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    @Override
    public void setItemData(@Nullable app.article.ArticleClickCallback ItemData) {
        this.mItemData = ItemData;
    }

    /**
     * Bit 0x40 also falls under mask 0xe0, so adapter and layout manager are always reapplied
     * together.
     */
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable ui.ViewState ViewState) {
        // Registers the new view state as local field 2, so its own change notifications reach
        // onChangeViewModel.
        updateRegistration(2, ViewState);
        this.mViewState = ViewState;
        synchronized (this) {
            // 0x4 is in both the state mask 0x86 and the items mask 0x8c, so a new view state
            // re-reads both its load state and its items.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change from a registered observable by the local field id it was registered
     * under: 0 app bar, 1 load-state field, 2 view state, 3 item list. A true result tells the
     * framework that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppbarBinding((app.databinding.AppBarBinding) object, fieldId);
            case 1:
                return onChangeState((androidx.databinding.ObservableField<viewmodel.LoadState>) object, fieldId);
            case 2:
                return onChangeViewModel((ui.ViewState) object, fieldId);
            case 3:
                return onChangeItems((androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0, a change of the whole object, by setting its
     * own dirty bit; any other field id returns false and triggers nothing.
     */
    public final boolean onChangeAppbarBinding(app.databinding.AppBarBinding AppbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs only the progress bar branch (mask 0x86).
     */
    public final boolean onChangeState(androidx.databinding.ObservableField<viewmodel.LoadState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ui.ViewState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-runs only the item branch (mask 0x8c).
     */
    public final boolean onChangeItems(androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The locals start at defaults, so a null view state, state or list still yields GONE for the
     * progress bar and VISIBLE for the list.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by setters or callbacks while this
            // pass runs stay in mDirtyFlags and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        int viewModelStateGetLOADINGViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> viewModelItems = null;
        ui.ViewState viewModel = mViewState;
        boolean viewModelItemsIsEmpty = false;
        viewmodel.LoadState viewModelStateGet = null;
        androidx.databinding.ObservableField<viewmodel.LoadState> viewModelState = null;
        boolean viewModelStateGetLOADING = false;
        int viewModelItemsIsEmptyViewGONEViewVISIBLE = 0;

        // 0x8e is 0x80 | 0x8 | 0x4 | 0x2, the bits whose branches need to read the view state.
        if ((dirtyFlags & 0x8eL) != 0) {


                if ((dirtyFlags & 0x86L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getLoadState();
                        }
                        // Re-registers local field 1 on the state field of whichever view state is
                        // current.
                        updateRegistration(1, viewModelState);


                        if (viewModelState != null) {
                            // read viewModel.state.get()
                            viewModelStateGet = viewModelState.get();
                        }


                        // A null state counts as not LOADING, so the progress bar is hidden.
                        if (viewModelStateGet != null) {
                            // read viewModel.state.get() == LoadState.LOADING
                            viewModelStateGetLOADING = (viewModelStateGet) == (viewmodel.LoadState.LOADING);
                        }
                        if ((dirtyFlags & 0x86L) != 0) {
                            if(viewModelStateGetLOADING) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    // read viewModel.state.get() == LoadState.LOADING ? View.VISIBLE : View.GONE
                    viewModelStateGetLOADINGViewVISIBLEViewGONE = ((viewModelStateGetLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x8cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        // Re-registers local field 3 on the current item list, so list changes
                        // reach onChangeItems.
                        updateRegistration(3, viewModelItems);


                        // A null list leaves isEmpty false, so the list stays VISIBLE. For
                        // example, an empty list gives GONE and a list of 3 items gives VISIBLE.
                        if (viewModelItems != null) {
                            // read viewModel.items.isEmpty()
                            viewModelItemsIsEmpty = viewModelItems.isEmpty();
                        }
                        if ((dirtyFlags & 0x8cL) != 0) {
                            if(viewModelItemsIsEmpty) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                    // read viewModel.items.isEmpty() ? View.GONE : View.VISIBLE
                    viewModelItemsIsEmptyViewGONEViewVISIBLE = ((viewModelItemsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x86L) != 0) {

            this.progressBar.setVisibility(viewModelStateGetLOADINGViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            this.recyclerView.setVisibility(viewModelItemsIsEmptyViewGONEViewVISIBLE);
            // The list, possibly null, is passed to the binding adapter whenever the item branch
            // runs.
            viewmodel.BindingAdapters.setRecyclerItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Example: setAdapter alone leaves only 0x20 dirty; 0x20 & 0x8e is 0, so this call is
            // the only update that runs.
            viewmodel.BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter, layoutManager);
        }
        // The app bar binding is executed last, after this binding's own views.
        executeBindingsOn(toolbarBinding);
    }
}
