/*
 * Binds the headlines screen. HeadlinesViewModel's load state drives the progress bar, the error
 * title and the refresh spinner, and its item list, adapter and layout manager reach the
 * RecyclerView through BindingAdapters. The included app bar binding is treated as a child:
 * invalidation, pending checks, the lifecycle owner and execution are all passed on to it. Setters
 * and onFieldChange only set bits. executeBindings clears them under the lock and applies only the
 * groups whose bits are set, with the header last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.headline.HeadlinesViewModel;
import de.callemex.android.data.lean.model.BaseModel;
import social.ui.ClickCallback;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;

/**
 * Headlines screen with an included app bar. Dirty bits: 1 load state, 2 items, 4 header, 8 view
 * model, 16 adapter, 32 layout manager, 64 content data, 128 invalidateAll.
 */
public class ActivityHeadlinesBindingImpl extends ActivityHeadlinesBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The appbar include lives in the root (bindings[0]) and its binding lands at bindings[1].
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"appbar"}, new int[]{1}, new int[]{R.layout.appbar});
        // The views with ids take slots 2 to 6 (title, header container, progress bar, refresh
        // layout, list), matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.header_container, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.headline_list, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 128.
     */
    public long mDirtyFlags = -1;

    public ActivityHeadlinesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityHeadlinesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4: load state (0), items (1), header (2), view model (3).
        super(bindingComponent, root, 4, (AppBarBinding) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5]);
        // Makes the app bar a child of this binding, so its rebind requests run through this
        // binding, which runs it through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        // A full rebind of this screen also fully rebinds the included app bar.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included header has bits set.
        return this.header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the adapter, 45 the layout manager, 13 the click callback and 149 (BR.viewModel)
        // the view model. Any other id returns false.
        if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (45 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        } else if (13 == variableId) {
            setItems((ClickCallback) variable);
        } else if (149 == variableId) {
            setViewModel((HeadlinesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setItems(@Nullable ClickCallback contentData) {
        // The click callback is handed to the adapter by the activity; nothing here reads it.
        this.mContentData = contentData;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HeadlinesViewModel viewModel) {
        // Slot 3 watches the model itself, so its whole-object notifications set bit 8 through
        // onFieldChange. Registering again moves the listener off any previous model.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its lifecycle-aware bindings follow this screen.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Property-specific notifications are ignored and only fieldId 0 counts. Slot n sets bit 1
        // << n, for example slot 3 gives 8.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HeadlinesViewModel viewModel = this.mViewModel;
        RecyclerView.Adapter adapter = this.mAdapter;
        LinearLayoutManager layoutManager = this.mLayoutManager;
        ObservableArrayList<BaseModel> items = null;
        // 8 is View.GONE and 0 is View.VISIBLE. These defaults apply when no model or state can be
        // read.
        int progressVisibility = 8;
        int titleVisibility = 8;
        boolean refreshing = false;
        // 137 = 128|8|1: the state follows the model and its state field.
        if ((dirtyFlags & 137) != 0) {
            ObservableField<LoadState> stateField = viewModel != null ? viewModel.getStateField() : null;
            updateRegistration(0, stateField);
            LoadState state = stateField != null ? stateField.get() : null;
            // For example, LOADING shows only the progress bar, FAILED_ONLINE or FAILED_OFFLINE
            // shows only the title, and REFRESHING hides both and starts the spinner. A null state
            // hides both without refreshing.
            progressVisibility = state == LoadState.LOADING ? 0 : 8;
            titleVisibility = (state == LoadState.FAILED_ONLINE || state == LoadState.FAILED_OFFLINE) ? 0 : 8;
            refreshing = state == LoadState.REFRESHING;
        }
        // 138 = 128|8|2: the list follows the model and its items.
        if ((dirtyFlags & 138) != 0) {
            items = viewModel != null ? viewModel.getItems() : null;
            // Slot 1 watches the list, so its notifications set bit 2 and the items are bound
            // again.
            updateRegistration(1, items);
        }
        // 176 = 128|32|16: adapter and layout manager go on the list together.
        if ((dirtyFlags & 176) != 0 && adapter != null && layoutManager != null) {
            // Nothing is set until both the adapter and the layout manager exist. A later setter
            // sets 16 or 32 again, and that pass retries. This block runs before the items are
            // set, so when both arrive in one pass the list already has its adapter.
            BindingAdapters.setRecyclerAdapter(this.headlineList, adapter, layoutManager);
        }
        // Views are written only after every value has been read, using the same masks as the
        // reads.
        if ((dirtyFlags & 137) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.title.setVisibility(titleVisibility);
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 138) != 0) {
            BindingAdapters.setRecyclerItems(this.headlineList, items);
        }
        // Runs on every pass, even when this binding had no bits set, so pending header changes
        // are applied here.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
