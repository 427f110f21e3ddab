/*
 * Binds a ticker screen's list, progress bar, empty view and swipe-refresh indicator to a view
 * model's load state and item list. It also attaches the adapter and layout manager to the
 * RecyclerView. The view model, its state field and its item list are observed in slots 1, 0 and
 * 2. Setters and change callbacks set bits in dirtyFlags, and executeBindings maps the load state
 * to visibilities and passes the items and the adapter to static binding adapters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TickerListBinding extends TickerFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = null;
    /**
     * Bits: 0x1 state field, 0x2 view model, 0x4 item list, 0x8 layout manager, 0x20 adapter, 0x40
     * rebind everything. Bits from 0x80 up are set only on executeBindings' local copy.
     */
    public long dirtyFlags = -1L;

    public TickerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views and no includes or id map; the array constructor reads slots 0 to 4 from the
        // result.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public TickerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the state field, 1 for the view model, 2 for the item
        // list.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.emptyView.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings, so the next pass writes every
                // view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not taken here.
        if (76 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (13 == variableId) {
            setRefreshListener((app.model.ClickCallbackHolder) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (149 == variableId) {
            setTicker((de.callemex.android.app.ticker.TickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Adapter and layout manager share the 0x68 step, so changing either one re-applies both
        // together.
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setRefreshListener(@Nullable app.model.ClickCallbackHolder RefreshListener) {
        // Only stores the listener; no flag is set and executeBindings does not read it, so
        // nothing is rebound.
        this.mRefreshListener = RefreshListener;
    }
    @Override
    public void setTicker(@Nullable de.callemex.android.app.ticker.TickerViewModel viewModel) {
        // Moves the slot-1 observer to the new view model. Bit 0x2 lies in both 0x43 and 0x46, so
        // the state and the items are read and registered again.
        updateRegistration(1, viewModel);
        this.mTicker = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state field and slot 2 the item list, both registered during
        // executeBindings; slot 1 is the view model from setTicker. Each handler only reacts to
        // field id 0.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField<viewmodel.LoadState>) object, fieldId);
            case 1 :
                return onViewModelChanged((de.callemex.android.app.ticker.TickerViewModel) object, fieldId);
            case 2 :
                return onItemsChanged((androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onStateChanged(androidx.databinding.ObservableField<viewmodel.LoadState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(de.callemex.android.app.ticker.TickerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change reported by the item list sets 0x4, which reruns setRecyclerItems (mask 0x46) with
     * the same list.
     */
    public final boolean onItemsChanged(androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes arriving mid-pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        viewmodel.LoadState tickerState = null;
        androidx.databinding.ObservableArrayList<de.callemex.android.data.lean.model.BaseModel> viewModelItems = null;
        int tickerStateEmptyViewVisibleAndVie = 0;
        boolean tickerStateRefreshing = false;
        androidx.databinding.ObservableField<viewmodel.LoadState> viewModelState = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        de.callemex.android.app.ticker.TickerViewModel viewModel = mTicker;
        boolean tickerStateProgressBar = false;
        int tickerStateProgressVisibleAndProgressVis = 0;
        boolean tickerStateEmptyViewOnline = false;

        if ((dirtyFlags & 0x47L) != 0) {


            // 0x43 covers the state field, the view model and a full rebind, which are the only
            // inputs of the three state-driven views.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateField();
                }
                // Keeps slot 0 on the current state field, so setting a new LoadState on it calls
                // onStateChanged.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    tickerState = viewModelState.get();
                }


                // REFRESHING turns on only the swipe indicator. A null state, for example with no
                // view model, matches none of the three, so both views stay GONE and refreshing is
                // off.
                tickerStateRefreshing = tickerState == viewmodel.LoadState.REFRESHING;
                tickerStateProgressBar = tickerState == viewmodel.LoadState.LOADING;
                tickerStateEmptyViewOnline = tickerState == viewmodel.LoadState.FAILED_ONLINE;
                if((dirtyFlags & 0x43L) != 0) {
                    if(tickerStateProgressBar) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(tickerStateEmptyViewOnline) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // progress bar only while loading, empty view only after an online failure
                tickerStateProgressVisibleAndProgressVis = ((tickerStateProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tickerStateEmptyViewVisibleAndVie = ((tickerStateEmptyViewOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x46L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Keeps slot 2 on the current list so that its changes reach onItemsChanged.
                updateRegistration(2, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.emptyView.setVisibility(tickerStateEmptyViewVisibleAndVie);
            this.progressBar.setVisibility(tickerStateProgressVisibleAndProgressVis);
            // All three state-driven views are written together, so they always reflect the same
            // state value.
            this.swipeRefresh.setRefreshing(tickerStateRefreshing);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            viewmodel.BindingAdapters.setRecyclerItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Adapter and layout manager are applied as a pair and do not depend on the view
            // model.
            viewmodel.BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter, layoutManager);
        }
    }
}
