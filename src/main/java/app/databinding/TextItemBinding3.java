/*
 * Binds a single text view, which is also the layout root, to the subtitle of a settings entry
 * model. setModel registers the model in observer slot 0 and marks bit 0x1. The model's own
 * notifications mark 0x1 or 0x2, and invalidateAll marks 0x4. executeBindings snapshots and clears
 * the flags under the lock, then reloads the subtitle when any of those bits is set.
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

public class TextItemBinding3 extends ArticleSublineBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the model replaced or wholly changed, 0x2 is property id 125 and 0x4 is full
     * invalidation. The initial -1 is narrowed to 4 in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextItemBinding3(@Nullable DataBindingComponent databindingcomponent, @NonNull View view) {
        // Only one slot is needed, because the root itself is the text view.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 1, sIncludes, sViewsWithIds));
    }

    public TextItemBinding3(DataBindingComponent databindingcomponent, View view, Object bindings[]) {
        // The 1 is the number of observed objects, the model in slot 0.
        super(databindingcomponent, view, 1, (TextView) bindings[0]);
        sublineText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Id 0 sets 0x1 and id 125 sets 0x2, and both reach the subtitle through mask 7. Other ids
     * return false and trigger nothing.
     */
    public final boolean onChangeTitleItem(SettingEntryModel settingentrymodel, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (i == 125) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4 so the first pass, or any forced one, reloads the
            // subtitle.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                return onChangeTitleItem((SettingEntryModel) obj, j);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SettingEntryModel settingentrymodel) {
        // Registering slot 0 first makes notifications from the new model, not the old one, reach
        // onChangeTitleItem.
        super.updateRegistration(0, settingentrymodel);
        model = settingentrymodel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String s = null;
        SettingEntryModel settingentrymodel = model;
        // With a null model the text stays null, so the view is cleared rather than left showing
        // an old subtitle.
        if ((l & 7L) != 0L && settingentrymodel != null) {
            s = settingentrymodel.getSubtitle();
        }
        if ((l & 7L) != 0L) {
            TextViewBindingAdapter.setText(sublineText, s);
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only id 115 is accepted. Any other id returns false so the caller knows this layout has
        // no such variable.
        if (115 == i) {
            setModel((SettingEntryModel) obj);
            return true;
        } else {
            return false;
        }
    }
}
