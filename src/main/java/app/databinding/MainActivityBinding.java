/*
 * Binds the main activity screen. The view model's load state sets the visibility of a progress
 * bar, the bottom navigation and an included offline view; its item list fills the bottom
 * navigation; the nav item is handed to the included offline binding. Setters and observable
 * callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * that mask, renews the observable registrations, updates only the views whose bits are set, and
 * runs the two included bindings last. The included toolbar and offline bindings share this
 * binding's invalidation, pending check and lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.link2.ScreenCallbacks;
import de.callemex.android.data.lean.model.BaseModel;
import app.navigation.BindingAdaptersKt;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.MainViewModel;
import de.callemex.android.app.view.MainBottomNavigationView;
import viewmodel.LoadState;

public class MainActivityBinding extends ActivityMainBinding {

    /**
     * Slot 0 (the coordinator) includes the app bar layout at binding index 4 and slot 1 (the
     * content frame) includes the offline layout at index 5; the size 8 matches the binding count
     * passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"main_activity_appbar"},
            new int[] {4},
            new int[] {R.layout.main_activity_appbar});
        sIncludes.setIncludes(1, 
            new String[] {"offline_access_e_paper"},
            new int[] {5},
            new int[] {R.layout.offline_access_e_paper});
        // Views reached by id rather than by binding tag: the nav host at index 6 and the bottom
        // navigation container at index 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_nav_host, 6);
        sViewsWithIds.put(R.id.bottom_navigation_container, 7);
    }

    /**
     * Bits: 0x1 load-state field, 0x2 toolbar binding, 0x4 view model, 0x8 item list, 0x10 nav
     * item, 0x20 invalidate-all; 0x40 to 0x2000 are set only in the local copy inside
     * executeBindings to note which branches were taken.
     */
    public long mDirtyFlags = -1;
    // views
    @Nullable
    public final ItemBinding mboundView5;
    @NonNull
    public final ProgressBar mboundView2;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the registration slots 0 to 3 that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
            , (CoordinatorLayout) bindings[0]
            , (ToolbarBinding) bindings[4]
            , (LinearLayout) bindings[7]
            , (MainBottomNavigationView) bindings[3]
            , (FrameLayout) bindings[1]
            , (FragmentContainerView) bindings[6]
            );
        this.coordinator.setTag(null);
        // setContainedBinding ties the included binding to this one so it takes part in this
        // binding's rebinding.
        setContainedBinding(this.appBar);
        this.bottomNav.setTag(null);
        this.contentFrame.setTag(null);
        this.mboundView5 = (ItemBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding also counts, so a caller waiting for bindings
        // also waits for the app bar and the offline view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 32 is bit 0x20, which every mask tested in executeBindings (0x25, 0x2c, 0x30)
                // includes, so a full invalidation refreshes every view; the included bindings are
                // invalidated as well.
                mDirtyFlags = 32;
        }
        appBar.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 88 (nav item) and 149 (view model) are accepted; any other id returns false.
        if (88 == variableId) {
            setNavItem((ScreenCallbacks) variable);
        }
        else if (149 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavItem(@Nullable ScreenCallbacks NavItem) {
        // Bit 0x10 reaches only the 0x30 check, so a new nav item goes to the offline binding
        // without touching visibilities or the navigation items.
        this.mNavItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Registers the view model in slot 2 so its changes reach onViewModelChanged; a new model
        // replaces the earlier registration in that slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included bindings observe under the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot chosen in updateRegistration picks the handler: 0 load-state field, 1 toolbar,
        // 2 view model, 3 item list; each handler returns true only when it marked a bit.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<LoadState>) object, fieldId);
            case 1 :
                return onContentChanged((ToolbarBinding) object, fieldId);
            case 2 :
                return onViewModelChanged((MainViewModel) object, fieldId);
            case 3 :
                return onItemsChanged((ObservableArrayList<BaseModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onStateChanged(ObservableField<LoadState> State, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole object; a change reported for
        // any single property returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onContentChanged(ToolbarBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(MainViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onItemsChanged(ObservableArrayList<BaseModel> Items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenCallbacks navItem = mNavItem;
        MainViewModel viewModel = mViewModel;
        ObservableArrayList<BaseModel> viewModelItems = null;
        LoadState loadState = null;
        boolean loadStateFailedOnline = false;
        int loadingVisibility = 0;

        // 0x2d covers load state, view model, item list and invalidate-all; a change of only the
        // nav item or toolbar skips this block.
        if ((dirtyFlags & 0x2dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableField<LoadState> state = null;
                if (viewModel != null) {
                    state = viewModel.getStateField();
                }
                // Registering again on every pass moves the listener to the state field of the
                // current model and drops it when the model is null.
                updateRegistration(0, state);
                if (state != null) {
                    loadState = state.get();
                }
                // Example: LOADING makes loadingVisibility VISIBLE; FAILED_ONLINE sets
                // loadStateFailedOnline; a null model leaves loadState null, so both tests are
                // false.
                boolean loadStateLoading = loadState == LoadState.LOADING;
                loadStateFailedOnline = loadState == LoadState.FAILED_ONLINE;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (loadStateLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (loadStateFailedOnline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                loadingVisibility = loadStateLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(3, viewModelItems);
            }
        }
        // FAILED_OFFLINE counts only when bit 0x1000 was set, that is when the state was evaluated
        // and the online-failure test came out false.
        boolean loadStateFailedOffline = (dirtyFlags & 0x1000L) != 0 && loadState == LoadState.FAILED_OFFLINE;
        int bottomNavVisibility = 0;
        int offlineVisibility = 0;
        if ((dirtyFlags & 0x25L) != 0) {
            // a failed load, online or offline, swaps the bottom navigation for the offline view
            boolean loadStateFailed = true;
            // Example: FAILED_ONLINE keeps true; FAILED_OFFLINE reaches the assignment and also
            // gives true; LOADING or null gives false, which hides the offline view and shows the
            // bottom navigation.
            if (!loadStateFailedOnline) {
                loadStateFailed = loadStateFailedOffline;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (loadStateFailed) {
                        dirtyFlags |= 0x80L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x400L;
                }
            }
            bottomNavVisibility = loadStateFailed ? View.GONE : View.VISIBLE;
            offlineVisibility = loadStateFailed ? View.VISIBLE : View.GONE;
        }

        // Visibilities change only for state, model or full invalidation; a change of the item
        // list alone leaves them as they are.
        if ((dirtyFlags & 0x25L) != 0) {
            this.bottomNav.setVisibility(bottomNavVisibility);
            this.mboundView5.getRoot().setVisibility(offlineVisibility);
            this.mboundView2.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Receives null when no view model is set.
            BindingAdaptersKt.bindBottomNavigationItems(this.bottomNav, viewModelItems);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setItem(navItem);
        }
        // The included bindings run last, so the offline binding's pass already sees the nav item
        // set just above.
        executeBindingsOn(appBar);
        executeBindingsOn(mboundView5);
    }
}
