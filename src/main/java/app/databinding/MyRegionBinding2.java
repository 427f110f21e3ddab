/*
 * Binds the region screen. The root frame holds a nothing-selected include, and a content column
 * holds the header include and a load-failure include, next to a progress bar. Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and reads only the view-model values whose bits are set. It then pushes
 * team, selected flag and view model into the includes, sets visibility from the loading state,
 * and runs the includes' own bindings. The view model is observed in registration slot 2 and its
 * loading-state field in slot 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.stage2.StageClickCallback;
import app.stage2.StageViewFactory;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.myRegion.MyRegionViewModel;
import viewmodel.LoadState;

public class MyRegionBinding2 extends MyRegionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    public static final SparseIntArray viewIdMap = null;

    static {
        // Slot 3 is the layout included directly under the root (view 0); slots 4 and 5 are the
        // header and failure layouts included inside the content column (view 1).
        includes.setIncludes(0, new String[] {"my_region_nothing_selected"}, new int[] {3}, new int[] {R.layout.my_region_nothing_selected});
        includes.setIncludes(1, new String[] {"my_region_header", "loading_my_region_failed"}, new int[] {4, 5}, new int[] {R.layout.my_region_header, R.layout.loading_my_region_failed});
    }

    /**
     * Bit map: 1 header binding changed, 2 loading-state field changed, 4 view model replaced or
     * changed as a whole, 0x10 listener, 0x20 flag, 0x40 view-model property 85, 0x80 full
     * invalidation. Bits from 0x100 up are set only on the local copy inside executeBindings.
     * Starting at -1 makes the first pass treat everything as dirty.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final MyRegionBinding4 mboundView30;

    @NonNull
    public final FrameLayout mboundView0;

    @NonNull
    public final LinearLayout mboundView1;

    @Nullable
    public final MyRegionBinding3 mboundView40;

    public MyRegionBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    /**
     * mapBindings has already filled bindings by slot, and this constructor registers each include
     * as a child so its pending work counts toward this binding.
     */
    public MyRegionBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 3, (MyRegionHeaderBinding) bindings[4],
                (ProgressBar) bindings[2]

        );

        setContainedBinding(this.toolbar);
        this.mboundView30 = (MyRegionBinding4) bindings[3];

        setContainedBinding(this.mboundView30);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView40 = (MyRegionBinding3) bindings[5];

        setContainedBinding(this.mboundView40);
        this.progressBar.setTag(null);

        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);

        // Forces the first executeBindings to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so this single bit refreshes every
            // view. The includes are invalidated as well because they keep their own flags.
            mDirtyFlags = 128L;
        }

        this.mboundView30.invalidateAll();

        this.toolbar.invalidateAll();

        this.mboundView40.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding is checked first and then each include, since an include can have
            // queued work when this binding has none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.mboundView30.hasPendingBindings()) {
            return true;
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        }

        if (this.mboundView40.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;
        // Each id matches the one the matching setter announces through notifyPropertyChanged. Any
        // other id returns false, so the caller learns this layout has no such variable.
        if (123 == variableId) {
            setPresenter((StageViewFactory) variable);
        } else if (13 == variableId) {
            setListener((StageClickCallback) variable);
        } else if (149 == variableId) {
            setViewModel((MyRegionViewModel) variable);
        } else if (89 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeHeaderBinding(final MyRegionHeaderBinding HeaderBinding, final int HeaderBindingId) {

        if (HeaderBindingId == 0) {

            synchronized (this) {

                this.mDirtyFlags |= 1L;
            }

            return true;

        }

        return false;
    }

    public final boolean onChangeViewModel(final MyRegionViewModel ViewModel, final int ViewModelId) {

        if (ViewModelId == 0) {

            synchronized (this) {

                this.mDirtyFlags |= 4L;
            }

            return true;

        } else if (ViewModelId == 85) {

            synchronized (this) {

                // Property 85 affects only the title. With just this bit set, executeBindings
                // skips the loading-state block (mask 0x86) but re-reads getName() (mask 0xc4).
                this.mDirtyFlags |= 0x40L;
            }

            return true;

        }

        return false;
    }

    public final boolean onChangeViewModelLoadingState(final ObservableField<LoadState> ViewModelLoadingState, final int ViewModelLoadingStateId) {

        if (ViewModelLoadingStateId == 0) {

            synchronized (this) {

                this.mDirtyFlags |= 2L;
            }

            return true;

        }

        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((MyRegionHeaderBinding) object, (int) fieldId);
            case 1:
                return onChangeViewModelLoadingState((ObservableField<LoadState>) object, (int) fieldId);
            case 2:
                return onChangeViewModel((MyRegionViewModel) object, (int) fieldId);
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable final MyRegionViewModel ViewModel) {

        // Moves slot 2 to the new view model, replacing any earlier registration, so its property
        // changes reach onChangeViewModel through onFieldChange.
        updateRegistration(2, ViewModel);

        this.mViewModel = ViewModel;

        synchronized (this) {

            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(149);

        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable final StageClickCallback Team) {
        this.mListener = Team;
        synchronized (this) {

            this.mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable final Boolean Selected) {
        this.mFlag = Selected;
        synchronized (this) {

            this.mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(89);

        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable final StageViewFactory Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so any LiveData they observe follows the same lifecycle
        // as this binding.
        this.mboundView30.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.mboundView40.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int nothingSelectedVisibility = 0;
        int contentVisibility = 0;
        int progressBarVisibility = 0;
        int failedVisibility = 0;
        boolean viewModelLoadingStateFailedOffline = false;
        java.lang.String viewModelTitle = null;
        LoadState viewModelLoadingState = null;
        // Reading and clearing under the lock that the setters also hold means a setter running
        // during this pass leaves a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StageClickCallback team = this.mListener;
        MyRegionViewModel viewModel = this.mViewModel;
        java.lang.Boolean selected = this.mFlag;

        if ((dirtyFlags & 0xc6L) != 0) {

            if ((dirtyFlags & 0x86L) != 0) {
                ObservableField<LoadState> viewModelLoadingStateField = null;

                if (viewModel != null) {
                    viewModelLoadingStateField = viewModel.getLoadingState();
                }

                // Slot 1 is re-pointed at the current view model's field each time the view model
                // or field changes. With a null view model the field is null and the slot is
                // cleared.
                this.updateRegistration(1, viewModelLoadingStateField);

                if (viewModelLoadingStateField != null) {
                    viewModelLoadingState = viewModelLoadingStateField.get();
                }

                final boolean viewModelLoadingStateIdle = viewModelLoadingState == LoadState.IDLE;
                final boolean viewModelLoadingStateLoading = viewModelLoadingState == LoadState.LOADING;
                viewModelLoadingStateFailedOffline = viewModelLoadingState == LoadState.FAILED_OFFLINE;

                if ((dirtyFlags & 0x86L) != 0) {
                    // The bits from 0x100 up record which branch each condition took. The failure
                    // check below reads 0x10000, which means the state is not FAILED_OFFLINE.
                    dirtyFlags |= viewModelLoadingStateIdle ? 0x200L : 0x100L;
                    dirtyFlags |= viewModelLoadingStateIdle ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x86L) != 0) {
                    dirtyFlags |= viewModelLoadingStateLoading ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x86L) != 0) {
                    dirtyFlags |= viewModelLoadingStateFailedOffline ? 0x20000L : 0x10000L;
                }

                // Example: IDLE gives content GONE, nothing-selected VISIBLE and progress GONE.
                // LOADING gives content VISIBLE, nothing-selected GONE and progress VISIBLE.
                contentVisibility = viewModelLoadingStateIdle ? View.GONE : View.VISIBLE;

                nothingSelectedVisibility = viewModelLoadingStateIdle ? View.VISIBLE : View.GONE;

                progressBarVisibility = viewModelLoadingStateLoading ? View.VISIBLE : View.GONE;
            }

            // The title is read only when the view model was replaced, property 85 fired, or
            // everything was invalidated. A null view model leaves it null, which clears the
            // title.
            if ((dirtyFlags & 0xc4L) != 0 && viewModel != null) {

                viewModelTitle = viewModel.getName();
            }
        }

        // The failure view is shown for both offline and online failures.
        boolean viewModelLoadingStateFailed = (dirtyFlags & 0x10000L) != 0
                && viewModelLoadingState == LoadState.FAILED_ONLINE;

        // Example: FAILED_OFFLINE sets failed to true here, and FAILED_ONLINE was already caught
        // above through bit 0x10000. IDLE or LOADING leave it false, so the failure include is
        // GONE.
        if ((dirtyFlags & 0x86L) != 0) {

            if (viewModelLoadingStateFailedOffline) {
                viewModelLoadingStateFailed = true;
            }

            if ((dirtyFlags & 0x86L) != 0) {
                dirtyFlags |= viewModelLoadingStateFailed ? 0x2000L : 0x1000L;
            }

            failedVisibility = viewModelLoadingStateFailed ? View.VISIBLE : View.GONE;
        }

        // Variables are pushed into the includes before executeBindingsOn runs them at the end, so
        // the includes show the new values in this same pass.
        if ((dirtyFlags & 0x90L) != 0) {

            this.toolbar.setTeam(team);

            this.mboundView30.setTeam(team);
        }

        if ((dirtyFlags & 0xa0L) != 0) {

            this.toolbar.setSelected(selected);

            this.mboundView30.setSelected(selected);
        }

        if ((dirtyFlags & 0x84L) != 0) {

            this.toolbar.setRegionViewModel(viewModel);

            this.mboundView30.setViewModel(viewModel);

            this.mboundView40.setMyRegionViewModel(viewModel);
        }

        // Visibility is applied only when the loading state may have changed. Otherwise the locals
        // still hold their default 0, which equals View.VISIBLE, and every section would be shown.
        if ((dirtyFlags & 0x86L) != 0) {

            this.mboundView30.getRoot().setVisibility(nothingSelectedVisibility);

            this.mboundView1.setVisibility(contentVisibility);

            this.mboundView40.getRoot().setVisibility(failedVisibility);

            this.progressBar.setVisibility(progressBarVisibility);
        }

        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView30.setTitle(viewModelTitle);
        }

        executeBindingsOn(mboundView30);
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView40);
    }

}
