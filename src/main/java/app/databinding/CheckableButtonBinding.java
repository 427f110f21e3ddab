/*
 * Binds a single radio button to a channel view model: its checked state follows
 * primaryItem.selected, its text follows primaryItem.channelName, and a click reports the channel
 * id to secondaryItem. Setters and observable-field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the view properties
 * whose bits are set. Three observed slots are used: 0 for the selected field, 1 for the channel
 * name field and 2 for the view model itself. Clicks go through mCallback, which is attached on a
 * full bind and reads both items when the button is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckableButtonBinding extends PrimaryTeaserBinding implements click.ClickHandler.ClickListener  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    @Nullable
    public final View.OnClickListener mCallback;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x10. Bits: 0x1
     * selected field, 0x2 channel name field, 0x4 primaryItem, 0x8 secondaryItem, 0x10 full bind.
     */
    public long mDirtyFlags = -1L;

    public CheckableButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for one bound view; with no includes and no id-mapped views,
        // bindings[0] is the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CheckableButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3
        );
        this.radioButton = (androidx.appcompat.widget.AppCompatRadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new click.ClickHandler(this, 1);
        // invalidate flag and rebind if needed
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with 0x10, which every mask
            // in executeBindings contains, so the next pass rebinds everything and attaches the
            // click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 149 are binding variable ids; any other id returns false so the caller knows this
        // layout has no such variable.
        if (13 == variableId) {
            setSecondaryItem((selector.ChannelItemListener) variable);
        }
        else if (149 == variableId) {
            setPrimaryItem((selector.ChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondaryItem(@Nullable selector.ChannelItemListener SecondaryItem) {
        // secondaryItem is not observed, and bit 0x8 appears in no executeBindings mask; the
        // listener is only read when the button is clicked.
        this.secondaryItem = SecondaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPrimaryItem(@Nullable selector.ChannelItemViewModel PrimaryItem) {
        // Slot 2 now observes this view model, so its change notifications reach
        // onChangeViewModel, and any previous model stops being observed.
        updateRegistration(2, PrimaryItem);
        this.primaryItem = PrimaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by the slot it was registered in; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLabelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((selector.ChannelItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCheckedField(androidx.databinding.ObservableField<java.lang.Boolean> CheckedField, int fieldId) {
        // Only field id 0 marks the binding dirty; notifications with any other id return false
        // and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabelField(androidx.databinding.ObservableField<java.lang.String> LabelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(selector.ChannelItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while the
            // views are updated sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        selector.ChannelItemViewModel primaryItem = this.primaryItem;
        androidx.databinding.ObservableField<java.lang.Boolean> primaryItemSelected = null;
        java.lang.String primaryItemChannelNameGet = null;
        boolean primaryItemSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> primaryItemChannelName = null;

        // 0x17 covers the full-bind, view-model, name and selected bits. Example: only selected
        // changed gives 0x1, which passes 0x15 below but not 0x16, so the checked state is re-read
        // and the text is left as it is.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {
                    if (primaryItem != null) {
                        // read primaryItem.selected
                        primaryItemSelected = primaryItem.getSelected();
                    }
                    // Registering on every pass keeps slot 0 on the current selected field, so
                    // replacing the view model moves observation to the new model's field.
                    updateRegistration(0, primaryItemSelected);


                    // read primaryItem.selected.get(), null counts as unchecked
                    primaryItemSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(primaryItemSelected != null ? primaryItemSelected.get() : null);
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (primaryItem != null) {
                        // read primaryItem.channelName
                        primaryItemChannelName = primaryItem.getChannelName();
                    }
                    // Same for slot 1 with the channel name field; a null primaryItem leaves a
                    // null field and the text is bound to null.
                    updateRegistration(1, primaryItemChannelName);


                    if (primaryItemChannelName != null) {
                        // read primaryItem.channelName.get()
                        primaryItemChannelNameGet = primaryItemChannelName.get();
                    }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, primaryItemSelectedGet);
        }
        // Only the full-bind bit attaches the listener, so it is set once per invalidateAll rather
        // than on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.radioButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, primaryItemChannelNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // secondaryItem
        selector.ChannelItemListener secondaryItem = this.secondaryItem;
        // primaryItem != null
        boolean primaryItemJavaLangObjectNull = false;
        // primaryItem
        selector.ChannelItemViewModel primaryItem = this.primaryItem;
        // primaryItem.channelId
        androidx.databinding.ObservableField<java.lang.Integer> primaryItemChannelId = null;
        // secondaryItem != null
        boolean secondaryItemJavaLangObjectNull = false;
        // primaryItem.channelId != null
        boolean primaryItemChannelIdJavaLangObjectNull = false;
        // primaryItem.channelId.get()
        int primaryItemChannelIdGet = 0;



        // The click reaches secondaryItem.onItemSelected only when the listener, the view model,
        // its channelId field and that field's value are all present; if any of them is missing
        // the click does nothing.
        secondaryItemJavaLangObjectNull = (secondaryItem) != (null);
        if (secondaryItemJavaLangObjectNull) {




            primaryItemJavaLangObjectNull = (primaryItem) != (null);
            if (primaryItemJavaLangObjectNull) {



                primaryItemChannelId = primaryItem.getChannelId();

                primaryItemChannelIdJavaLangObjectNull = (primaryItemChannelId) != (null);
                if (primaryItemChannelIdJavaLangObjectNull) {


                    // Auto-unboxing a null Integer throws NullPointerException, so an empty field
                    // drops the click.
                    java.lang.Integer primaryItemChannelIdValue = primaryItemChannelId.get();
                    if (primaryItemChannelIdValue != null) {
                        primaryItemChannelIdGet = primaryItemChannelIdValue;

                        secondaryItem.onItemSelected(callbackArg_0, primaryItemChannelIdGet);
                    }
                }
            }
        }
    }
}
