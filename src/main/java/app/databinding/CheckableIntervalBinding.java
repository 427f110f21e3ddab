/*
 * Binds one radio button to an IntervalViewModel: the selected field sets the checked state, the
 * label field sets the text, and a click reports the item's seconds, with the view, to
 * ChannelItemListener. setItem watches the item in slot 2. executeBindings registers the selected
 * and label fields in slots 0 and 1, so a change to one field refreshes only its own property of
 * the button. The click listener is attached only on a full rebind and reads the listener and item
 * when the click happens.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an update interval to one radio button: checked state, label, and a click that reports the
 * interval's seconds. Dirty bits: 0x1 selected field, 0x2 label field, 0x4 item replaced or wholly
 * changed, 0x8 listener, 0x10 full rebind.
 */
public class CheckableIntervalBinding extends AbstractTeaserBinding implements click.ClickHandler.ClickListener  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    @Nullable
    public final View.OnClickListener mCallback;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    public long mDirtyFlags = -1L;

    public CheckableIntervalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the radio button is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CheckableIntervalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 selected field, 1 label field, 2 the item.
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
            // 0x10 is the only bit that attaches the click listener, and it is part of every read
            // mask, so everything is refreshed.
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
        // There are no included bindings, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 goes to the listener and 149 (BR.viewModel) goes to the item. Any other id returns
        // false.
        if (13 == variableId) {
            setInfo((selector.ChannelItemListener) variable);
        }
        else if (149 == variableId) {
            setItem((selector.IntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable selector.ChannelItemListener Info) {
        this.info = Info;
        synchronized(this) {
            // The listener drives no view update. The click handler reads it when the click
            // happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable selector.IntervalViewModel Item) {
        // Only the item is observed here. Its two fields are registered during binding.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots 0 and 1 hold the fields registered in executeBindings, and slot 2 holds
                // the item from setItem.
                return onChangeCheckedField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLabelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((selector.IntervalViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCheckedField(androidx.databinding.ObservableField<java.lang.Boolean> CheckedField, int fieldId) {
        // Only fieldId 0 counts, the whole-value change an ObservableField reports. Any other id
        // is ignored.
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
    public final boolean onChangeViewModel(selector.IntervalViewModel ViewModel, int fieldId) {
        // A whole-item change sets the same bit as replacing the item, so both fields are fetched
        // and registered again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        selector.IntervalViewModel item = this.item;
        androidx.databinding.ObservableField<java.lang.Boolean> itemSelected = null;
        java.lang.String itemLabelGet = null;
        boolean itemSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> itemLabel = null;

        // 0x17 is 0x10|0x4|0x2|0x1, every bit except the listener's 0x8, so setInfo alone reads
        // nothing.
        if ((dirtyFlags & 0x17L) != 0) {


                // 0x15 is 0x10|0x4|0x1. When only the label changes (0x2), this block is skipped
                // and the checked state and its registration stay as they were.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        // read item.selected
                        itemSelected = item.getSelected();
                    }
                    // Registering null drops the listener from a replaced item's old field, so
                    // that field no longer sets bits.
                    updateRegistration(0, itemSelected);


                    // read item.selected.get(), null counts as unchecked
                    itemSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemSelected != null ? itemSelected.get() : null);
                }
                // 0x16 is 0x10|0x4|0x2, so the label is re-read only when the label field changes,
                // the item changes or a full rebind runs.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                    }
                    updateRegistration(1, itemLabel);


                    if (itemLabel != null) {
                        // read item.label.get()
                        itemLabelGet = itemLabel.get();
                    }
                }
        }
        // These are the same masks as the reads. A view is written only when its value was just
        // read, so a label change does not reset the checked state to the default false.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelectedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The callback is a fixed object, so it is set only on a full rebind.
            this.radioButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, itemLabelGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // info
        selector.ChannelItemListener info = this.info;
        // item
        selector.IntervalViewModel item = this.item;
        // item.seconds
        androidx.databinding.ObservableField<java.lang.Integer> itemSeconds = null;

        // Listener, item and seconds field must all be non-null, or the click is dropped.
        if ((info) != (null)) {
            if ((item) != (null)) {
                // Seconds are read at click time rather than bound, so they need no registration
                // or dirty bit, and the latest value is reported.
                itemSeconds = item.getSeconds();
                if ((itemSeconds) != (null)) {
                    // read item.seconds.get()
                    info.onItemClick(callbackArg_0, itemSeconds.get());
                }
            }
        }
    }
}
