/*
 * Binds the push settings screen to a PushSettingMainViewModel. Three switches are two-way bound
 * to the model's general, system and topic ObservableBooleans, a progress bar follows the load
 * state, and a list with an empty-state layout follows the observable items. Two action rows
 * forward clicks to a PushSettingClickListener. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits, re-registers observers on
 * whatever the current model returns and updates only the affected views, while toggling a switch
 * writes its state back into the matching ObservableBoolean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.push.PushSettingClickListener;
import de.callemex.MeinKlub.R;
import de.callemex.android.push.viewModel.PushSettingMainViewModel;
import de.callemex.android.data.lean.model.BaseModel;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;

public class PushSettingMainBinding extends PushSettingLayoutBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only push_setting_unsubscribe_all is mapped by id, into slot 9, so it is found although
        // no expression binds it; it becomes the superclass TextView and gets no tag reset below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_setting_unsubscribe_all, 9);
    }
    // views
    @NonNull
    public final LinearLayout firstActionLayout;
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final LinearLayout secondActionLayout;
    // click listeners
    public PrimaryClickListener primaryClickListener;
    public SecondaryClickListener secondaryClickListener;
    // listeners
    public InverseBindingListener switchOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean allowSwitchJavaLangBooleanIsChecked = allowSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGeneralSetting() != null
            boolean viewModelGeneralSettingJavaLangObjectNull = false;
            // viewModel
            PushSettingMainViewModel viewModel = mViewModel;
            // viewModel.getGeneralSetting()
            ObservableBoolean viewModelGeneralSetting = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGeneralSetting = viewModel.getGeneralSetting();

                viewModelGeneralSettingJavaLangObjectNull = (viewModelGeneralSetting) != (null);
                if (viewModelGeneralSettingJavaLangObjectNull) {




                    viewModelGeneralSetting.set(((boolean) (allowSwitchJavaLangBooleanIsChecked)));
                }
            }
        }
    };
    /**
     * Same write-back for emailSwitch into getSystemSetting(), which is observed in slot 4.
     */
    public InverseBindingListener switchTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean emailSwitchJavaLangBooleanIsChecked = emailSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSystemSetting()
            ObservableBoolean viewModelSystemSetting = null;
            // viewModel.getSystemSetting() != null
            boolean viewModelSystemSettingJavaLangObjectNull = false;
            // viewModel
            PushSettingMainViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSystemSetting = viewModel.getSystemSetting();

                viewModelSystemSettingJavaLangObjectNull = (viewModelSystemSetting) != (null);
                if (viewModelSystemSettingJavaLangObjectNull) {




                    viewModelSystemSetting.set(((boolean) (emailSwitchJavaLangBooleanIsChecked)));
                }
            }
        }
    };
    /**
     * Same write-back for pushSwitch into getTopicSetting(), which is observed in slot 1.
     */
    public InverseBindingListener switchThreeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean pushSwitchJavaLangBooleanIsChecked = pushSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PushSettingMainViewModel viewModel = mViewModel;
            // viewModel.getTopicSetting() != null
            boolean viewModelTopicSettingJavaLangObjectNull = false;
            // viewModel.getTopicSetting()
            ObservableBoolean viewModelTopicSetting = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTopicSetting = viewModel.getTopicSetting();
                viewModelTopicSettingJavaLangObjectNull = (viewModelTopicSetting) != (null);
                if (viewModelTopicSettingJavaLangObjectNull) {

                    viewModelTopicSetting.set(((boolean) (pushSwitchJavaLangBooleanIsChecked)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 view model, 0x2 topic, 0x4 load state, 0x8 items, 0x10 system, 0x20 general, 0x40
     * enabled, 0x80 pushItem, 0x100 full invalidation. Higher bits are set only inside
     * executeBindings as a local record of branch results.
     */
    public long mDirtyFlags = -1L;

    public PushSettingMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten view slots: indexes 0 to 8 for the bound views and 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public PushSettingMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: 0 the view model, 1 topic, 2 load state, 3 items, 4 system, 5
        // general.
        super(bindingComponent, root, 6
            , (ProgressBar) bindings[5]
            , (NestedScrollView) bindings[0]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[9]
            , (SwitchCompat) bindings[3]
            , (RecyclerView) bindings[7]
            );
        // Slots 4, 6 and 8 are the LinearLayouts held here; the other views fill the superclass
        // fields.
        this.firstActionLayout = (LinearLayout) bindings[4];
        this.firstActionLayout.setTag(null);
        this.emptyStateLayout = (LinearLayout) bindings[6];
        this.emptyStateLayout.setTag(null);
        this.secondActionLayout = (LinearLayout) bindings[8];
        this.secondActionLayout.setTag(null);
        this.progressBar.setTag(null);
        this.scrollContainer.setTag(null);
        this.allowSwitch.setTag(null);
        this.emailSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.settingsList.setTag(null);
        setRootTag(root);
        // Leaves only 0x100 set, which every mask tests, so the first pass computes everything and
        // also attaches the switch listeners.
        invalidateAll();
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
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Ids 151, 71 and 13 go to the three setters; any other id is reported as not handled.
            if (151 == variableId) {
                setViewModel((PushSettingMainViewModel) variable);
            }
            else if (71 == variableId) {
                setEnabled((Boolean) variable);
            }
            else if (13 == variableId) {
                setPushItem((PushSettingClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: slot 0 in setViewModel, slots 1 to 5 in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((PushSettingMainViewModel) object), fieldId);
            case 1 :
                return onChangeThirdSwitch(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeLoadState(((ObservableField<LoadState>) object), fieldId);
            case 3 :
                return onChangeItems(((ObservableArrayList<BaseModel>) object), fieldId);
            case 4 :
                return onChangeSecondSwitch(((ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeFirstSwitch(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PushSettingMainViewModel ViewModel, int fieldId) {
        // The model itself flags a rebind only for field id 0, a whole-object change; its
        // observable fields are watched in their own slots.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdSwitch(ObservableBoolean ObservableBoolean, int fieldId) {
        // The topic setting changed, from the model or through switchThreeListener; 0x2 reaches
        // only the pushSwitch block (mask 0x103).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadState(ObservableField<LoadState> ObservableField, int fieldId) {
        // 0x4 reaches only the progress bar computation (mask 0x105).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItems(ObservableArrayList<BaseModel> ObservableArrayList, int fieldId) {
        // 0x8 reaches only the empty-state and list update (mask 0x109).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondSwitch(ObservableBoolean ObservableBoolean, int fieldId) {
        // 0x10 reaches only emailSwitch (mask 0x111).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstSwitch(ObservableBoolean ObservableBoolean, int fieldId) {
        // 0x20 reaches only allowSwitch (mask 0x121).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PushSettingMainViewModel ViewModel) {
        // Moves slot 0 to the new model. Bit 0x1 is in every model mask from 0x103 to 0x121, so
        // every observable field is re-read and re-registered from the new model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        // enabled is a plain boolean and is not observed; changes arrive only through this setter.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setPushItem(@Nullable PushSettingClickListener PushItem) {
        // The click target is not observed either; replacing it rewires both action rows on the
        // next rebind.
        this.mPushItem = PushItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        PushSettingMainViewModel viewModel = mViewModel;
        boolean enabled = mEnabled;
        PushSettingClickListener pushItem = mPushItem;
        boolean thirdSwitchViewModelGetTopicSetting = false;
        LoadState viewModelLoadStateGet = null;
        boolean viewModelLoadStateLoading = false;
        ObservableArrayList<BaseModel> viewModelItems = null;
        int emptyStateVisible = 0;
        boolean secondSwitchViewModelGetSystemSetting = false;
        boolean allowSwitchViewModelGetGeneralSetting = false;
        int clickGroupVisible = 0;
        int switchesVisible = 0;
        PrimaryClickListener pushItemOnItemClick = null;
        SecondaryClickListener pushItemOnItemToggle = null;
        boolean progressBarShown;
        int progressBarVisible = 0;

        // 0x13f covers every model bit plus full invalidation. Each inner block re-fetches its
        // field, re-registers its slot even with null and reads the current value.
        if ((dirtyFlags & 0x13fL) != 0) {
            if ((dirtyFlags & 0x103L) != 0) {
                ObservableBoolean viewModelTopicSetting = null;
                if (viewModel != null) {
                    // read viewModel.getTopicSetting()
                    viewModelTopicSetting = viewModel.getTopicSetting();
                }
                // Registering null detaches the observer from the previous model's field, so a
                // discarded model no longer triggers rebinds.
                updateRegistration(1, viewModelTopicSetting);
                if (viewModelTopicSetting != null) {
                    // read viewModel.getTopicSetting().get()
                    thirdSwitchViewModelGetTopicSetting = viewModelTopicSetting.get();
                }
            }
            // Example: state LOADING makes viewModelLoadStateLoading true and marks 0x400; any
            // other state, including null, marks 0x200, which the progress bar check below relies
            // on.
            if ((dirtyFlags & 0x105L) != 0) {
                ObservableField<LoadState> viewModelLoadState = null;
                if (viewModel != null) {
                    // read viewModel.getLoadState()
                    viewModelLoadState = viewModel.getStateField();
                }
                updateRegistration(2, viewModelLoadState);
                if (viewModelLoadState != null) {
                    // read viewModel.getLoadState().get()
                    viewModelLoadStateGet = viewModelLoadState.get();
                }
                // read viewModel.getLoadState().get() == LoadState.LOADING
                viewModelLoadStateLoading = viewModelLoadStateGet == LoadState.LOADING;
                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModelLoadStateLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // With no model or no list, isEmpty stays false, so emptyStateLayout gets VISIBLE and
            // setRecyclerItems is called with null.
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(3, viewModelItems);
                boolean viewModelItemsIsEmpty = false;
                if (viewModelItems != null) {
                    // read viewModel.getItems().isEmpty()
                    viewModelItemsIsEmpty = viewModelItems.isEmpty();
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModelItemsIsEmpty) {
                            // 0x4000 and 0x2000 only record the branch; nothing later tests them.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.getItems().isEmpty() ? View.GONE : View.VISIBLE
                emptyStateVisible = viewModelItemsIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableBoolean viewModelSystemSetting = null;
                if (viewModel != null) {
                    // read viewModel.getSystemSetting()
                    viewModelSystemSetting = viewModel.getSystemSetting();
                }
                updateRegistration(4, viewModelSystemSetting);
                if (viewModelSystemSetting != null) {
                    // read viewModel.getSystemSetting().get()
                    secondSwitchViewModelGetSystemSetting = viewModelSystemSetting.get();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableBoolean viewModelGeneralSetting = null;
                if (viewModel != null) {
                    // read viewModel.getGeneralSetting()
                    viewModelGeneralSetting = viewModel.getGeneralSetting();
                }
                updateRegistration(5, viewModelGeneralSetting);
                if (viewModelGeneralSetting != null) {
                    // read viewModel.getGeneralSetting().get()
                    allowSwitchViewModelGetGeneralSetting = viewModelGeneralSetting.get();
                }
            }
        }

        // true hides firstActionLayout and shows the three switches, false does the opposite; the
        // bits set here are never read later.
        if ((dirtyFlags & 0x140L) != 0) {
                if ((dirtyFlags & 0x140L) != 0) {
                    if (enabled) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read enabled ? View.GONE : View.VISIBLE
                clickGroupVisible = ((enabled) ? (View.GONE) : (View.VISIBLE));
                // read enabled ? View.VISIBLE : View.GONE
                switchesVisible = ((enabled) ? (View.VISIBLE) : (View.GONE));
        }

        // With a null pushItem this block is skipped, both listeners stay null, and the rows below
        // get null listeners, which removes earlier ones.
        if ((dirtyFlags & 0x180L) != 0 && pushItem != null) {
            if (primaryClickListener == null) {
                primaryClickListener = new PrimaryClickListener();
            }
            // read pushItem::onItemClick
            pushItemOnItemClick = primaryClickListener.setValue(pushItem);
            if (secondaryClickListener == null) {
                secondaryClickListener = new SecondaryClickListener();
            }
            // read pushItem::onItemToggle
            pushItemOnItemToggle = secondaryClickListener.setValue(pushItem);
        }

        // read viewModel.getLoadState().get() == LoadState.REFRESHING
        progressBarShown = (dirtyFlags & 0x200L) != 0 && viewModelLoadStateGet == LoadState.REFRESHING;
        // The line above is true only for REFRESHING, because 0x200 marks a non-LOADING state;
        // LOADING is added here. Example: REFRESHING sets 0x200, the bar is shown, so it is
        // VISIBLE; any other state or null gives GONE.
        if ((dirtyFlags & 0x105L) != 0) {
            if (viewModelLoadStateLoading) {
                progressBarShown = true;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (progressBarShown) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read loading or refreshing ? View.VISIBLE : View.GONE
            progressBarVisible = progressBarShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // The first row forwards clicks to onItemToggle and the second to onItemClick.
            this.firstActionLayout.setOnClickListener(pushItemOnItemToggle);
            this.secondActionLayout.setOnClickListener(pushItemOnItemClick);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.firstActionLayout.setVisibility(clickGroupVisible);
            this.allowSwitch.setVisibility(switchesVisible);
            this.emailSwitch.setVisibility(switchesVisible);
            this.pushSwitch.setVisibility(switchesVisible);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.emptyStateLayout.setVisibility(emptyStateVisible);
            // The list gets the same ObservableArrayList registered in slot 3, so item changes
            // refresh both the list and the empty state.
            BindingAdapters.setRecyclerItems(this.settingsList, viewModelItems);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.progressBar.setVisibility(progressBarVisible);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // CompoundButtonBindingAdapter.setChecked skips the call when the switch already shows
            // that value, which ends the round trip started by the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.allowSwitch, allowSwitchViewModelGetGeneralSetting);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on full invalidation since the listener objects never change; the null
            // argument means no extra OnCheckedChangeListener.
            CompoundButtonBindingAdapter.setListeners(this.allowSwitch, (null), switchOneListener);
            CompoundButtonBindingAdapter.setListeners(this.emailSwitch, (null), switchTwoListener);
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, (null), switchThreeListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.emailSwitch, secondSwitchViewModelGetSystemSetting);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, thirdSwitchViewModelGetTopicSetting);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        public PushSettingClickListener value;
        /**
         * Returns null for a null target, so setOnClickListener clears the listener rather than
         * keeping a stub with nothing to call.
         */
        public SecondaryClickListener setValue(PushSettingClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemToggle(arg0); 
        }
    }
    /**
     * Same adapter for onItemClick.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        public PushSettingClickListener value;
        public PrimaryClickListener setValue(PushSettingClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
}
