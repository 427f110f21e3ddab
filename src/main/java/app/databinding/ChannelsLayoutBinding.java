/*
 * Drives a settings screen that shows an included app bar, a load-failure panel, a progress bar
 * and a content area holding two radio groups. Setters and observable callbacks OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits, then tests masks to decide which values to read and which views to write. The view model's
 * load state decides which of content, progress bar or failure panel is visible, and two item
 * lists feed the top and bottom radio groups. The two included bindings follow the parent in
 * invalidation, pending checks, lifecycle owner and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel;
import de.callemex.android.core.base.view.ExtendedRadioGroup;
import adapter.RadioGroupAdapter;
import de.callemex.android.data.lean.model.BaseModel;
import selector.ChannelItemListener;
import selector.IntervalListViewModel;
import viewmodel.BindingAdapters;
import viewmodel.ListViewModel;
import viewmodel.LoadState;

public class ChannelsLayoutBinding extends HomeScreenWidgetSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included app bar and failure-panel bindings, inflated from these two layouts inside
        // the view at slot 0, land in slots 5 and 6 of the mapped array.
        sIncludes.setIncludes(0,
                new String[]{"appbar", "loading_channels_failed"},
                new int[]{5, 6},
                new int[]{R.layout.appbar, R.layout.loading_channels_failed});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag: the OK button lands in slot 7
        // and the setting content in slot 8.
        sViewsWithIds.put(R.id.ok_btn, 7);
        sViewsWithIds.put(R.id.setting_content, 8);
    }

    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final ExtendedRadioGroup topGroup;
    @NonNull
    public final ExtendedRadioGroup bottomGroup;
    @Nullable
    public final ButtonBinding loadingFailedBinding;
    public long mDirtyFlags = -1L;

    public ChannelsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ChannelsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the observable slots 0 to 5 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6 , (AppBarBinding) bindings[5]
            , (LinearLayout) bindings[0]
            , (MaterialButton) bindings[7]
            , (ProgressBar) bindings[1]
            , (ScrollView) bindings[8]
            );
        setContainedBinding(this.headerBinding);
        this.container.setTag(null);
        this.loadingFailedBinding = (ButtonBinding) bindings[6];
        setContainedBinding(this.loadingFailedBinding);
        this.contentContainer = (RelativeLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.topGroup = (ExtendedRadioGroup) bindings[3];
        this.topGroup.setTag(null);
        this.bottomGroup = (ExtendedRadioGroup) bindings[4];
        this.bottomGroup.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the one bit that every mask in executeBindings includes, so a full
            // invalidation refreshes every view group on the next pass.
            mDirtyFlags = 512L;
        }
        headerBinding.invalidateAll();
        loadingFailedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so this method still returns true
        // while a child is dirty even if this binding's own flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingFailedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id routes to its typed setter, and an unknown id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (151 == variableId) {
            setViewModel((de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel) variable);
        }
        else if (12 == variableId) {
            setFirstSection((adapter.RadioGroupAdapter) variable);
        }
        else if (140 == variableId) {
            setSettings((selector.IntervalListViewModel) variable);
        }
        else if (13 == variableId) {
            setFooter((selector.ChannelItemListener) variable);
        }
        else if (139 == variableId) {
            setSecondSection((adapter.RadioGroupAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel ViewModel) {
        // Observing the new view model in slot 1 means a later notification with field id 0
        // reaches onViewModelChanged and sets bit 0x2 again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setFirstSection(@Nullable RadioGroupAdapter firstSection) {
        // This field has no observer registration, so only another call to this setter rebinds the
        // top group, through bit 0x40 in mask 0x252.
        this.mFirstSection = firstSection;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSettings(@Nullable selector.IntervalListViewModel Settings) {
        // The settings object is registered in slot 3, and bit 0x8 falls in mask 0x309, so
        // executeBindings reads its items list again.
        updateRegistration(3, Settings);
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setFooter(@Nullable selector.ChannelItemListener Footer) {
        // Bit 0x80 feeds only mask 0x280, so changing the footer only pushes the button model to
        // the failure panel again.
        this.mFooter = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSecondSection(@Nullable RadioGroupAdapter secondSection) {
        // Bit 0x100 is part of mask 0x309, so the bottom group is rebound with the settings items.
        this.mSecondSection = secondSection;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingFailedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the list from settings.getItems(),
        // 1 the view model, 2 the view model's state field, 3 the settings object and 4 the list
        // from viewModel.getItems().
        switch (localFieldId) {
        default: 
            return false;
        case 0: 
            return onChannelsChanged((ObservableArrayList<BaseModel>) object, fieldId);
        case 1: 
            return onViewModelChanged((AppWidgetRecyclerViewModel) object, fieldId);
        case 2: 
            return onStateChanged((ObservableField<LoadState>) object, fieldId);
        case 3: 
            return onViewStateChanged((IntervalListViewModel) object, fieldId);
        case 4: 
            return onSettingsChanged((ObservableArrayList<BaseModel>) object, fieldId);
        case 5: 
            return onAppBarChanged((AppBarBinding) object, fieldId);
        }
    }
    public final boolean onAppBarChanged(AppBarBinding AppBar, int fieldId) {
        // This handler and the ones below it mark a bit only for field id 0. Any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(AppWidgetRecyclerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStateChanged(ObservableField<LoadState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewStateChanged(IntervalListViewModel ViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingsChanged(ObservableArrayList<BaseModel> Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChannelsChanged(ObservableArrayList<BaseModel> Channels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppWidgetRecyclerViewModel viewModel = this.mViewModel;
        RadioGroupAdapter firstSection = this.mFirstSection;
        ListViewModel settings = this.mSettings;
        ChannelItemListener footer = this.mFooter;
        RadioGroupAdapter secondSection = this.mSecondSection;
        LoadState viewModelStateValue = null;
        boolean failedOnline = false;
        int contentVisibility = 0;
        int progressBarVisibility = 0;
        int loadingFailedVisibility = 0;
        ObservableArrayList<BaseModel> viewModelItems = null;
        ObservableArrayList settingsItems = null;

        // 0x256 is the union of 0x206 (invalidate, view model, state) and 0x252 (invalidate, view
        // model, first section, view model items), so this block runs whenever either inner block
        // needs it.
        if ((dirtyFlags & 0x256L) != 0) {
            if ((dirtyFlags & 0x206L) != 0) {
                ObservableField<LoadState> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateField();
                }
                // Registering slot 2 again on each pass moves the observer to whichever state
                // field the current view model exposes, so onStateChanged keeps firing after the
                // view model is replaced.
                updateRegistration(2, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.value
                    viewModelStateValue = viewModelState.get();
                }

                // Example: a state change to LOADING sets bit 0x4 and enters this block. loading
                // is true and loaded is false, so the progress bar becomes VISIBLE and the content
                // GONE. failedOnline is false, so bit 0x10000 is set, failed stays false and the
                // panel is GONE. Bit 0x4 is not in 0x252 or 0x309, so neither radio group is
                // touched.
                boolean loaded = viewModelStateValue == LoadState.LOADED;
                boolean loading = viewModelStateValue == LoadState.LOADING;
                failedOnline = viewModelStateValue == LoadState.FAILED_ONLINE;
                if ((dirtyFlags & 0x206L) != 0) {
                    // Bits 0x400 to 0x20000 live only in this local copy and record which branch
                    // each condition took. Of these, only 0x10000 is read back, by the offline
                    // check below.
                    dirtyFlags |= loaded ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x206L) != 0) {
                    dirtyFlags |= loading ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x206L) != 0) {
                    dirtyFlags |= failedOnline ? 0x20000L : 0x10000L;
                }
                contentVisibility = loaded ? View.VISIBLE : View.GONE;
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x252L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Slot 4 observes the view model's item list, so a change reported for it with
                // field id 0 sets bit 0x10 and rebinds the top group.
                updateRegistration(4, viewModelItems);
            }
        }
        // Mask 0x309 covers invalidate, the settings object, the second section and the slot 0
        // list, which are all the inputs of the bottom group.
        if ((dirtyFlags & 0x309L) != 0) {
            if (settings != null) {
                // read settings.items
                settingsItems = settings.getItems();
            }
            updateRegistration(0, settingsItems);
        }

        // the offline check is only evaluated when the state is not FAILED_ONLINE
        boolean failedOffline = (dirtyFlags & 0x10000L) != 0 && viewModelStateValue == LoadState.FAILED_OFFLINE;
        if ((dirtyFlags & 0x206L) != 0) {
            // The panel shows for either failure state. With a null state, which happens when
            // there is no view model or state field, content, progress bar and panel all end up
            // GONE.
            boolean failed = failedOnline || failedOffline;
            if ((dirtyFlags & 0x206L) != 0) {
                dirtyFlags |= failed ? 0x8000L : 0x4000L;
            }
            loadingFailedVisibility = failed ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x206L) != 0) {
                this.loadingFailedBinding.getRoot().setVisibility(loadingFailedVisibility);
                this.loadingFailedBinding.setButtonState(viewModelStateValue);
                this.contentContainer.setVisibility(contentVisibility);
                this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                this.loadingFailedBinding.setButtonModel(footer);
        }
        if ((dirtyFlags & 0x252L) != 0) {
                // The top group pairs the first-section adapter with the view model items, which
                // are null when there is no view model.
                BindingAdapters.setRadioGroupAdapter(this.topGroup, firstSection, viewModelItems);
        }
        if ((dirtyFlags & 0x309L) != 0) {
                BindingAdapters.setRadioGroupAdapter(this.bottomGroup, secondSection, settingsItems);
        }
        // The included bindings execute after the state and footer have been pushed into the
        // failure panel, so those values take effect in this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingFailedBinding);
    }
}
