/*
 * Binds one TextView to an element view model and an expanded flag, showing an unsupported-element
 * message when expanded and an empty string when collapsed. Setters and observed item changes only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and reapplies just the view properties they touch. Bits: 0x1 item replaced, 0x2 expanded, 0x4
 * and 0x8 item fields 49 and 137, 0x10 everything.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import app.content4.ElementViewModel;
import app.content4.ModelElementViewModel;

import de.callemex.MeinKlub.R;

public class LiveBannerBinding extends StatefulTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // bit mask of the properties that still have to be bound
    public long mDirtyFlags = -1L;

    public LiveBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LiveBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        // mapBindings has already found the view, so its layout tag is cleared; invalidateAll then
        // replaces the initial -1 mask with 0x10 so the first pass binds everything.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks that executeBindings tests directly, 0x12 and 0x1f.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 81 and 67 are the ones announced by setItem and setExpanded; any other id returns
        // false so the caller knows it was not handled.
        if (81 == variableId) {
            setItem((ModelElementViewModel) variable);
        } else if (67 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized (this) {
            // Bit 0x2 drives both the layout properties (padding, size, visibility) and the text,
            // since masks 0x12 and 0x1f both contain it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public void setItem(@Nullable ModelElementViewModel item) {
        // Registers the item as local field 0 so its property changes arrive in onFieldChange; the
        // model is kept in the inherited state field that executeBindings reads.
        updateRegistration(0, item);
        this.state = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ModelElementViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onItemChanged(ModelElementViewModel item, int fieldId) {
        // fieldId 0 means the whole item changed and is treated like a new item (0x1). Every
        // handled bit lies inside 0x1f but outside 0x12, so the text is rebuilt while padding and
        // size stay. Returning true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ElementViewModel item = state;
        boolean expanded = mExpanded;
        float textUnsupportedElementtextViewGetResourcesGetDimensionDimendimen_0sp = 0;
        int textViewVISIBLETextViewGONE = 0;
        String itemTypeName = null;
        int itemContentId = 0;
        String textUnsupportedElementtextViewGetResourcesGetStringR_string_unsupported_live_message_itemContentIditemTypeName = null;
        float textViewPSPaddingBottomTextViewPSPaddingTopTextViewGetResourcesGetDimensionDimendimen_0dp = 0;
        String textEmpty_stringtextViewGetResourcesGetStringR_string_empty_string = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                // Bits from 0x20 upward are derived for the chosen branch; of these only 0x400
                // (expanded) is read later.
                dirtyFlags |= expanded ? 0x40L | 0x100L | 0x1000L : 0x20L | 0x80L | 0x800L;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= expanded ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // Example: expanded true gives 17sp text, 24dp top and bottom padding and VISIBLE;
                // false gives 0sp, 0dp and GONE.
                textUnsupportedElementtextViewGetResourcesGetDimensionDimendimen_0sp = textView.getResources().getDimension(expanded ? R.dimen._17sp : R.dimen._0sp);
                textViewPSPaddingBottomTextViewPSPaddingTopTextViewGetResourcesGetDimensionDimendimen_0dp = textView.getResources().getDimension(expanded ? R.dimen._24dp : R.dimen._0dp);
                textViewVISIBLETextViewGONE = expanded ? View.VISIBLE : View.GONE;
            }
        }
        // the message for unsupported elements is only needed while expanded
        if ((dirtyFlags & 0x400L) != 0) {
            // With a null item the message is still built, from content id 0 and a null type name.
            if (item != null) {
                itemContentId = item.getContentId();
                itemTypeName = item.getTypeName();
            }
            textUnsupportedElementtextViewGetResourcesGetStringR_string_unsupported_live_message_itemContentIditemTypeName = textView.getResources().getString(R.string.unsupported_live_message, itemContentId, itemTypeName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Collapsed shows empty_string; expanded uses the message above, which exists because
            // 0x400 is set whenever expanded and any bit in 0x1f is dirty.
            textEmpty_stringtextViewGetResourcesGetStringR_string_empty_string = (!expanded) ? (textView.getResources().getString(R.string.empty_string)) : (textUnsupportedElementtextViewGetResourcesGetStringR_string_unsupported_live_message_itemContentIditemTypeName);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ViewBindingAdapter.setPaddingBottom(this.textView, textViewPSPaddingBottomTextViewPSPaddingTopTextViewGetResourcesGetDimensionDimendimen_0dp);
            ViewBindingAdapter.setPaddingTop(this.textView, textViewPSPaddingBottomTextViewPSPaddingTopTextViewGetResourcesGetDimensionDimendimen_0dp);
            TextViewBindingAdapter.setTextSize(this.textView, textUnsupportedElementtextViewGetResourcesGetDimensionDimendimen_0sp);
            this.textView.setVisibility(textViewVISIBLETextViewGONE);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            TextViewBindingAdapter.setText(this.textView, textEmpty_stringtextViewGetResourcesGetStringR_string_empty_string);
        }
    }
}
