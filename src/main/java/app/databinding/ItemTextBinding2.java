/*
 * Fills one TextView with the subtitle of a SettingEntryModel. The model is observed in slot 0. A
 * new model or a whole-model change sets bit 1, a change to its property 125 sets bit 2, and
 * invalidateAll sets bit 4. Any of these makes executeBindings read getSubtitle() again and set
 * the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.items.SettingEntryModel;

public class ItemTextBinding2
        extends ArticleHeadlineBinding {

    @Nullable
    public final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public final static SparseIntArray viewIdSparseArray = null;

    public long dirtyFlags;

    public ItemTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0 becomes the headline TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdSparseArray));
    }

    public ItemTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[0]);
        dirtyFlags = -1;
        headlineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeadline(@Nullable SettingEntryModel headline) {
        // Swaps the observer in slot 0 to the new model before storing it, so changes to the old
        // model no longer reach onFieldChange.
        updateRegistration(0, headline);
        this.headline = headline;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingEntryModel headline = this.headline;
        java.lang.String headlineSubtitle = null;
        
        // Mask 7 covers all three bits. With a null model the subtitle stays null, and the
        // TextView is set from null, so earlier text does not remain.
        if ((dirtyFlags & 7) != 0L) {
            if (headline != null) {
                headlineSubtitle = headline.getSubtitle();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.headlineView, headlineSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 lies outside the change bits 1 and 2 but inside mask 7, so it forces one pass even
            // before any model is set.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Property id 44 is the only one this layout handles; any other id returns false.
        if (44 == variableId) {
            setHeadline((SettingEntryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadline((SettingEntryModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadline(SettingEntryModel Headline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
