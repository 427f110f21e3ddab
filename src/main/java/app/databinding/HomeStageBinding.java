/*
 * Binds the home stage screen: a stage view model supplies a LiveData item list and an observable
 * load state, and the binding turns them into recycler items and into the visibility of a progress
 * bar and the recycler view. Setters and change callbacks only record bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose mask matches. The included appbar layout has its own binding, which is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.android.data.lean.model.BaseModel;
import app.stage.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;

import java.util.ArrayList;

public class HomeStageBinding extends ActivityPersonalisationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Slot 0, the root layout, includes the appbar layout under the tag appbar, and its
        // binding lands at index 3 of the bindings array the second constructor reads.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[] {"appbar"},
                new int[] {3},
                new int[] {R.layout.appbar});
        SPARSE_VIEW_IDS = null;
    }
    /**
     * Dirty bits: 0x1 item LiveData, 0x2 included appbar, 0x4 load state field, 0x8 stage view
     * model, 0x20 adapter, 0x40 layout manager, 0x80 full invalidate. The field starts with all
     * bits set, and the constructor's invalidateAll replaces that with 0x80.
     */
    public long mDirtyFlags = -1L;

    public HomeStageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                INCLUDES, SPARSE_VIEW_IDS));
    }

    public HomeStageBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (AppBarBinding) bindings[3]
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // Makes headerBinding a child of this binding. The view tags are cleared and the root is
        // tagged before invalidateAll schedules the first full bind.
        setContainedBinding(this.headerBinding);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so the next pass refreshes every
            // view. The header is invalidated as well because its views are bound by its own
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter, and a value of the wrong type
        // throws ClassCastException. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (13 == variableId) {
            setPresenter((StageClickCallback) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (76 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        }
        else if (149 == variableId) {
            setStageViewModel((HomeStageConfigurationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable StageClickCallback Presenter) {
        this.mConfiguration = Presenter;
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setStageViewModel(@Nullable HomeStageConfigurationViewModel StageViewModel) {
        // Moves the observation on local field 3 to the new view model, so its later changes
        // arrive through onFieldChange as case 3. A null model only drops the old registration.
        updateRegistration(3, StageViewModel);
        this.mStageViewModel = StageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to the header lets LiveData bound inside the included layout be
        // observed against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Each
        // handler marks its bit only for fieldId 0, meaning the whole observable changed, and
        // returns true so a rebind is scheduled. Any other slot or field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemsLiveData((MutableLiveData<ArrayList<BaseModel>>) object, fieldId);
            case 1 :
                return onChangeIncludedAppbar((AppBarBinding) object, fieldId);
            case 2 :
                return onChangeLoadingState((ObservableField<LoadState>) object, fieldId);
            case 3 :
                return onChangeViewModel((HomeStageConfigurationViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemsLiveData(MutableLiveData<ArrayList<BaseModel>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedAppbar(AppBarBinding includedAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingState(ObservableField<LoadState> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(HomeStageConfigurationViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A change that arrives while views are being
        // bound sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        LinearLayoutManager layoutManager = mLayoutManager;
        HomeStageConfigurationViewModel stageViewModel = mStageViewModel;
        ArrayList<BaseModel> items = null;
        LiveData<ArrayList<BaseModel>> itemsLiveData = null;
        ObservableField<LoadState> loadingState = null;
        int progressVisibility = 0;
        LoadState currentLoadState = null;
        boolean isLoaded = false;
        boolean isLoading = false;
        int listVisibility = 0;

        // 0x8d combines the item, load state, view model and invalidate bits. For example, after
        // setAdapter alone the flags are 0x20, so this block is skipped and only the adapter call
        // below runs.
        if ((dirtyFlags & 0x8dL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                if (stageViewModel != null) {
                    itemsLiveData = stageViewModel.getLiveItems();
                }
                // Registering on every pass moves the LiveData observer to the list of the current
                // view model. With no model, itemsLiveData stays null and items reaches
                // setRecyclerItems as null.
                updateLiveDataRegistration(0, itemsLiveData);

                if (itemsLiveData != null) {
                    items = itemsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                if (stageViewModel != null) {
                    loadingState = stageViewModel.getStateField();
                }
                updateRegistration(2, loadingState);

                if (loadingState != null) {
                    currentLoadState = loadingState.get();
                }

                // Example: LOADING gives a VISIBLE progress bar and a GONE list, LOADED gives the
                // reverse, and a null or any other state hides both views.
                isLoading = currentLoadState == LoadState.LOADING;
                isLoaded = currentLoadState == LoadState.LOADED;
                if ((dirtyFlags & 0x8cL) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x8cL) != 0) {
                    if(isLoaded) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x8cL) != 0) {
                    // the progress bar shows while loading, the list once loaded
                    progressVisibility = isLoading ? View.VISIBLE : View.GONE;
                    listVisibility = isLoaded ? View.VISIBLE : View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.recyclerView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            BindingAdapters.setRecyclerItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Adapter and layout manager are always passed to setRecyclerAdapter as a pair, so a
            // change to either one applies both.
            BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter, layoutManager);
        }
        // The included header's own pending bindings run last, after this layout's views are
        // updated.
        executeBindingsOn(headerBinding);
    }
}
