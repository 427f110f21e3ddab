/*
 * Binds a stage list screen: a stage view model's load state controls a headline, a loading
 * indicator and a swipe-refresh spinner. The model's observable item list, together with a
 * supplied adapter and layout manager, is pushed to a RecyclerView, and clicks on a refresh view
 * call the header model. Setters and observer callbacks only set dirtyFlags bits and request a
 * rebind; executeBindings takes and clears the bits and reruns only the view updates whose masks
 * include them. The view model is observed as local field 2, its load-state field as 1 and its
 * item list as 3, and the last two are re-registered whenever the model is re-read. Bit 0x80, from
 * invalidateAll, selects every update and is the only bit that installs the click listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StageListBinding extends FragmentStageBinding implements click.ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final android.util.SparseIntArray sparseIncludes = null;

    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    /**
     * Created once in the constructor with listener id 1; clicks arrive in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener onClickListener;

    /**
     * Finds the 6 views of the layout and hands them to the main constructor; there are no
     * included layouts.
     */
    public StageListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIncludes));
    }

    /**
     * Desired layout of the RecyclerView.
     */
    @Override
    public void setLayoutManager(@androidx.annotation.Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        // Bit 0x10 is read only by mask 0xd0, together with the adapter bit 0x40, so a change to
        // either re-applies adapter and layout manager as a pair.
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * RecyclerView adapter instance.
     */
    @Override
    public void setAdapter(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Bit 0x40 triggers the same combined adapter and layout manager update as
        // setLayoutManager.
        this.mAdapter = Adapter;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setNavigator(@androidx.annotation.Nullable app.banner2.BannerAdPresenter Navigator) {
        // Only stores the value; executeBindings does not read it, so no bit is set and no rebind
        // is requested.
        this.mStageSection = Navigator;
    }

    @Override
    public void setStageModel(@androidx.annotation.Nullable app.feed2.StageRecyclerViewModel StageModel) {
        // Observes the model as local field 2; a whole-model notification comes back as bit 0x4
        // through onChangeViewModel.
        updateRegistration(2, StageModel);
        this.mStageModel = StageModel;
        synchronized(this) {
            // Bit 0x4 is in both the load-state mask 0x86 and the items mask 0x8c, so a new model
            // re-reads both and re-registers their observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(@androidx.annotation.Nullable app.stage2.StageClickCallback HeaderModel) {
        // Bit 0x20 is in no view mask: the click callback reads mHeaderModel when a click happens,
        // so a new header model needs no view update.
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigator((app.banner2.BannerAdPresenter) object, fieldId);
            case 1 :
                return onChangeLoadState((androidx.databinding.ObservableField<viewmodel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModel((app.feed2.StageRecyclerViewModel) object, fieldId);
            case 3 :
                return onChangeItems((androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigator(app.banner2.BannerAdPresenter Navigator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of the load-state value sets 0x2, which reruns only the headline, indicator and
     * refresh updates under mask 0x86.
     */
    public final boolean onChangeLoadState(androidx.databinding.ObservableField<viewmodel.LoadState> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.feed2.StageRecyclerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change notification from the item list sets 0x8, so only the RecyclerView items are pushed
     * again under mask 0x8c.
     */
    public final boolean onChangeItems(androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock so that notifications arriving during the
        // pass mark a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = this.mLayoutManager;
        viewmodel.LoadState loadStateStageModelLoadState = null;
        java.lang.Integer loadStateInt0ViewVisibleViewGONE = null;
        java.lang.Boolean loadStateViewModelStateRefresh = null;
        java.lang.Integer loadStateInt0ViewVisibleViewGONE1 = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.mAdapter;
        java.lang.Boolean loadStateViewModelStateEnumLoad = null;
        java.lang.Boolean loadStateViewModelStateEnumFailOnline = null;
        app.feed2.StageRecyclerViewModel stageModel = this.mStageModel;
        androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> stageModelItems = null;
        androidx.databinding.ObservableField<viewmodel.LoadState> loadState = null;

        if ((dirtyFlags & 0x8eL) != 0) {
            // With a null model or a null load-state field the state stays null, so all three
            // comparisons are false: headline and indicator are GONE and refreshing is off.
            // Re-registering with the current field stops observing the field of an earlier model.
            if ((dirtyFlags & 0x86L) != 0) {

                    if (stageModel != null) {
                        // read stageModel.loadState
                        loadState = stageModel.getStateField();
                    }
                    updateRegistration(1, loadState);
                if (loadState != null) {
                    // read stageModel.loadState.get()
                    loadStateStageModelLoadState = loadState.get();
                }


                // read stageModel.loadState.get() == LoadState.REFRESHING
                loadStateViewModelStateRefresh = (loadStateStageModelLoadState) == (viewmodel.LoadState.REFRESHING);
                // read stageModel.loadState.get() == LoadState.LOADING
                loadStateViewModelStateEnumLoad = (loadStateStageModelLoadState) == (viewmodel.LoadState.LOADING);
                // read stageModel.loadState.get() == LoadState.FAILED_ONLINE
                loadStateViewModelStateEnumFailOnline = (loadStateStageModelLoadState) == (viewmodel.LoadState.FAILED_ONLINE);
            if((dirtyFlags & 0x86L) != 0) {
                if(loadStateViewModelStateEnumLoad) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x86L) != 0) {
                if(loadStateViewModelStateEnumFailOnline) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read stageModel.loadState.get() == LoadState.FAILED_ONLINE ? View.VISIBLE : View.GONE
                loadStateInt0ViewVisibleViewGONE = ((loadStateViewModelStateEnumFailOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stageModel.loadState.get() == LoadState.LOADING ? View.VISIBLE : View.GONE
                loadStateInt0ViewVisibleViewGONE1 = ((loadStateViewModelStateEnumLoad) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the item list and observes it as local field 3, so list mutations set bit 0x8
            // even when the model itself is unchanged.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (stageModel != null) {
                        // read stageModel.items
                        stageModelItems = stageModel.getItems();
                    }
                    updateRegistration(3, stageModelItems);
            }
        }
        // Trace: LOADING gives indicator VISIBLE, headline GONE and refreshing false;
        // FAILED_ONLINE shows only the headline; REFRESHING leaves both views GONE and turns the
        // spinner on.
        if ((dirtyFlags & 0x86L) != 0) {

            this.headline.setVisibility(java.lang.Integer.valueOf(loadStateInt0ViewVisibleViewGONE));
            this.loadingIndicator.setVisibility(java.lang.Integer.valueOf(loadStateInt0ViewVisibleViewGONE1));
            this.swipeRefresh.setRefreshing(java.lang.Boolean.valueOf(loadStateViewModelStateRefresh));
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // The list is null when there is no model, and the helper receives it as it is.
            viewmodel.BindingAdapters.setRecyclerItems(this.recyclerView, stageModelItems);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Adapter and layout manager are always passed together, even when only one of them
            // changed.
            viewmodel.BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter, layoutManager);
        }
        // Only a full pass, including the one scheduled by the constructor, attaches the click
        // listener, since that listener object is final.
        if ((dirtyFlags & 0x80L) != 0) {

            this.refreshView.setOnClickListener(this.onClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.stage2.StageClickCallback headerModel = this.mHeaderModel;
        // Only listener id 1 exists, so sourceId is not checked; a click with no header model does
        // nothing.
        boolean headerModelJavaLangObjectNull = false;



        headerModelJavaLangObjectNull = (headerModel) != (null);
        if (headerModelJavaLangObjectNull) {
            headerModel.onStageOpened();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no child binding.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 alone; it is part of every mask in executeBindings, so the next
                // pass rewrites all views and reattaches the click listener.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id: 138 for the navigator, 76 for the layout manager, 13 for the
        // header model, 2 for the adapter and 149 for the stage model. Other ids return false, and
        // a wrong-typed value fails its cast.
        boolean variableSet = true;
        if (138 == variableId) {
            setNavigator((app.banner2.BannerAdPresenter) variable);
        }
        else if (76 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (13 == variableId) {
            setHeaderModel((app.stage2.StageClickCallback) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (149 == variableId) {
            setStageModel((app.feed2.StageRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public StageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observer slots, ids 0 to 3 as used in onFieldChange; the
        // container is bindings[0], the layout root.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (de.callemex.android.app.stage.view.StageRefreshView) bindings[5]
            );
        // Clears the tags the layout used to locate each view during mapping.
        this.headline.setTag(null);
        this.container.setTag(null);
        this.loadingIndicator.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }
}
