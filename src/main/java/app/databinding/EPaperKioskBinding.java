/*
 * Drives a kiosk screen from an EPaperKioskViewModel. The progress bar shows while the state field
 * is LOADING, the swipe layout's refreshing indicator follows REFRESHING, and the item list goes
 * to the recycler view. The state field, the view model and the items list are registered as
 * observables at local ids 0, 1 and 2. Their changes return through onFieldChange as dirty bits,
 * which executeBindings turns into view updates on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.callemex.android.data.lean.model.BaseModel;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.epaper.EPaperKioskViewModel;

public class EPaperKioskBinding extends OptionsDialog  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The app bar and toolbar have no bound expressions, so they are found by id. The values 4
        // and 5 are their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    public final ProgressBar progressBar;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public EPaperKioskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 frame, 1 refresh layout, 2 recycler, 3 progress bar, and 4 and 5 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EPaperKioskViewModel viewModel = this.viewModel;
        int progressBarVisibility = 0;
        boolean viewModelStateRefreshing;
        ObservableArrayList<BaseModel> viewModelItems;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb covers the state field, the view model or full invalidation, since any of these
            // can change which state value is current.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<LoadState> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateField();
                }
                // Registering on every pass, even with null, keeps local id 0 on the current state
                // field, so a replaced view model's old field stops setting bits.
                updateRegistration(0, viewModelState);
                LoadState viewModelStateGet = null;
                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
                // Example: REFRESHING gives refreshing true and visibility 8 (View.GONE) because
                // it is not LOADING. LOADING gives 0 (View.VISIBLE) and refreshing false. A null
                // state gives GONE and false.
                viewModelStateRefreshing = viewModelStateGet == LoadState.REFRESHING;
                boolean viewModelStateLoading = viewModelStateGet == LoadState.LOADING;
                if (viewModelStateLoading) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
                if (!viewModelStateLoading) {
                    progressBarVisibility = 8;
                }
            }
            else {
                viewModelStateRefreshing = false;
            }
            // 0xe covers the view model, the items list or full invalidation. A change to the
            // state alone (0x1) leaves the recycler untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                else {
                    viewModelItems = null;
                }
                // List mutations then arrive at local id 2, set 0x4 and make the next pass hand
                // the list to the recycler again.
                updateRegistration(2, viewModelItems);
            }
            else {
                viewModelItems = null;
            }
        }
        else {
            viewModelStateRefreshing = false;
            viewModelItems = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setRecyclerItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.refreshLayout.setRefreshing(viewModelStateRefreshing);
        }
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
        synchronized(this) {
                // 0x8 lies inside both 0xb and 0xe, so the next pass re-reads the state and the
                // items.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 149 returns false, since the view model is the only variable here.
        if (149 == variableId) {
            setViewModel((EPaperKioskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPaperKioskViewModel viewModel) {
        // Registration comes first, so notifications from the new view model set 0x2, which
        // re-reads both the state field and the items.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the local ids given to updateRegistration. In each handler, fieldId 0 is
        // the id data binding sends when the whole observable changed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField<LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModel((EPaperKioskViewModel) object, fieldId);
            case 2 :
                return onChangeItemList((ObservableArrayList<BaseModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeState(ObservableField<LoadState> State, int fieldId) {
        // Any other field id is ignored and reported as unhandled, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(EPaperKioskViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeItemList(ObservableArrayList<BaseModel> ItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public EPaperKioskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three registration ids used in executeBindings
        // and setViewModel.
        super(bindingComponent, root, 3
, (AppBarLayout) bindings[4], (FrameLayout) bindings[0], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (Toolbar) bindings[5]
);
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);

        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        this.refreshLayout.setTag(null);

        setRootTag(root);
        // The bindings array is no longer needed once the view fields are set, and invalidateAll
        // makes the first pass read the full view model.
        invalidateAll();
    }

}
