/*
 * Binds a privacy view model to a screen with an included toolbar, a progress bar, a recycler list
 * and a button. The model's load state and item list are observed as nested observables, so
 * executeBindings re-registers them each time it reads them. It maps loading to progress-bar
 * visibility and an empty list to a hidden list. Dirty bits are 1 load state, 2 items, 4 toolbar,
 * 8 model, 16 config and 32 full refresh. A button click goes to the config callback's
 * onScrolledToEnd, and pending checks, invalidation and lifecycle calls are passed on to the
 * toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import click.ClickHandler;
import de.callemex.android.data.lean.model.BaseModel;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.privacyImprint.PrivacyViewModel;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;

public class PrivacyImprintBinding extends ActivityPrivacyBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(6);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final View.OnClickListener mCallback6;

    public long mDirtyFlags = -1;

    @NonNull
    public final MaterialButton privacyButton;

    static {
        // View index 0 contains the appbar layout, whose binding lands at index 4 of the mapped
        // array; showPrivacyDialogBtn is looked up by id into index 5.
        includedLayouts.setIncludes(0, new String[]{"appbar"}, new int[]{4}, new int[]{R.layout.appbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.showPrivacyDialogBtn, 5);
    }

    public PrivacyImprintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped in total, indexes 0 to 5, matching the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    public PrivacyImprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots are reserved: 0 load state, 1 items, 2 toolbar and 3 view
        // model, the same slots that onFieldChange dispatches on.
        super(bindingComponent, root, 4, (AppBarBinding) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[2], (RecyclerView) bindings[1], (FrameLayout) bindings[5]);
        // Registers the toolbar as a child binding, so its changes and rebinds are tied into this
        // one.
        setContainedBinding(this.toolbar);
        this.privacyButton = (MaterialButton) bindings[3];
        this.privacyButton.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PrivacyViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setConfig(@Nullable ArticleClickCallback config) {
        // The config is not observed and feeds no view. Bit 16 only schedules a rebind, and the
        // value is read when the button is clicked.
        this.mConfig = config;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the change came from. Each of the four handlers accepts only
        // fieldId 0, a whole-value change, and returns false otherwise.
        if (localFieldId == 0) {
            return onChangeViewModelLoadState((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelItems((ObservableArrayList) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeToolbar((AppBarBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeViewModel((PrivacyViewModel) object, fieldId);
    }

    public final boolean onChangeViewModelLoadState(ObservableField<LoadState> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelItems(ObservableArrayList<BaseModel> observableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeToolbar(AppBarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(PrivacyViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ArticleClickCallback config = this.mConfig;
        if (config != null) {
            config.onScrolledToEnd();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrivacyViewModel viewModel = this.mViewModel;
        ObservableArrayList<BaseModel> observableArrayList = null;
        int recyclerVisibility = 0;
        int progressVisibility;
        if ((dirtyFlags & 43) != 0) {
            // 41 is bits 1, 8 and 32, so the load state is re-read when it changes, when the model
            // changes or on a full refresh.
            long loadStateFlags = dirtyFlags & 41;
            int loadingVisibility;
            if (loadStateFlags != 0) {
                ObservableField<LoadState> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getLoadState();
                } else {
                    observableField = null;
                }
                // Re-registering here follows the model's current load-state field; a null field
                // clears the slot.
                updateRegistration(0, observableField);
                // A null field or a null value counts as not loading.
                boolean loading = (observableField != null ? observableField.get() : null) == LoadState.LOADING;
                if (loadStateFlags != 0) {
                    if (loading) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (loading) {
                    // 0 is View.VISIBLE and 8 is View.GONE. For example, LOADING shows the
                    // progress bar and any other state hides it.
                    loadingVisibility = 0;
                } else {
                    loadingVisibility = 8;
                }
            } else {
                loadingVisibility = 0;
            }
            // 42 is bits 2, 8 and 32, the item-list counterpart of the load-state mask.
            long itemsFlags = dirtyFlags & 42;
            if (itemsFlags != 0) {
                if (viewModel != null) {
                    observableArrayList = viewModel.getItems();
                }
                updateRegistration(1, observableArrayList);
                boolean viewModelItemsEmpty;
                if (observableArrayList != null) {
                    viewModelItemsEmpty = observableArrayList.isEmpty();
                } else {
                    // A missing list is treated as non-empty, so the list stays visible because
                    // recyclerVisibility keeps 0.
                    viewModelItemsEmpty = false;
                }
                if (itemsFlags != 0) {
                    if (viewModelItemsEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (viewModelItemsEmpty) {
                    recyclerVisibility = 8;
                }
            }
            progressVisibility = loadingVisibility;
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 32) != 0) {
            // The listener is attached only on a full refresh, which the constructor triggers
            // through invalidateAll.
            this.privacyButton.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 41) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 42) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
            // Receives the same list that was registered, or null when the model or its list is
            // absent.
            BindingAdapters.setRecyclerItems(this.recyclerView, observableArrayList);
        }
        // Runs the toolbar's own pending bindings on every pass, whether or not bit 4 was set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included toolbar has work.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 151 and 13 select the two variables; any other id returns false, so callers know it
        // was not handled.
        if (151 == variableId) {
            setViewModel((PrivacyViewModel) variable);
        } else if (13 != variableId) {
            return false;
        } else {
            setConfig((ArticleClickCallback) variable);
        }
        return true;
    }
}
