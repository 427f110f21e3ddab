/*
 * Binds a single TextView to the subtitle of a SettingEntryModel. setKicker registers the model as
 * observable in local slot 0, so its notifications come through onFieldChange and onModelChange as
 * dirty bits. executeBindings then reads the subtitle and sets the text whenever any bit is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.items.SettingEntryModel;

public class TextViewBinding2 extends ArticleKickerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 means the model was replaced or a field id 0 change arrived, 2 a field id 125
     * change, and 4 a full rebind.
     */
    public long mDirtyFlags;

    public TextViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public TextViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view itself is the kicker TextView, mapped to slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.kickerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setKicker((SettingEntryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKicker(@Nullable SettingEntryModel kicker) {
        // Moves the slot 0 observer to the new model, so only the current model's notifications
        // reach onFieldChange.
        updateRegistration(0, kicker);
        this.kicker = kicker;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChange((SettingEntryModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onModelChange(SettingEntryModel kicker, int fieldId) {
        // Field id 0 sets bit 1 and field id 125 sets bit 2; any other id returns false and leaves
        // the text alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 125) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingEntryModel kicker = this.kicker;
        // Mask 7 covers all three bits. For example, a field id 125 notification leaves dirtyFlags
        // at 2, kickerChanged is 2, and the subtitle is read again.
        long kickerChanged = dirtyFlags & 7L;
        // A null model still updates the view, setting its text to null.
        String kickerSubtitle = kickerChanged != 0L && kicker != null ? kicker.getSubtitle() : null;
        if (kickerChanged != 0L) {
            TextViewBindingAdapter.setText(this.kickerView, kickerSubtitle);
        }
    }
}
