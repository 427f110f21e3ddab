/*
 * Shows a notice for a content item, driven by a ContentViewModel and a visibility flag. When the
 * flag is true, the text is a formatted resource holding the item's id and type, sized by
 * dimension _17sp with _24dp top and bottom padding. When it is false, the text is the
 * empty_string resource, the size and padding use the zero dimensions, and the view is GONE.
 * Setters and the slot-0 observer set bits in mDirtyFlags; executeBindings takes a snapshot,
 * clears it, and rewrites only the properties whose masks overlap it.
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

import viewmodel.ContentViewModel;
import de.callemex.MeinKlub.R;

public class UnsupportedContentBinding extends ItemUnsupportedContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model, 0x2 visible flag, 0x4 model field 49, 0x8 model field 137, 0x10 full
     * invalidate. Bits from 0x20 upward are only added during executeBindings.
     */
    public long mDirtyFlags = -1L;

    public UnsupportedContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is enough because the root TextView is the only bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public UnsupportedContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three masks (0x1b, 0x12, 0x15), so a full invalidate rewrites
            // text, size, padding, visibility and tag.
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
        if (149 == variableId) {
            setUnsupportedContent((ContentViewModel) variable);
        } else if (67 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUnsupportedContent(@Nullable ContentViewModel UnsupportedContent) {
        // Moves observer slot 0 to the new model so its property changes come back through
        // onFieldChange.
        updateRegistration(0, UnsupportedContent);
        this.mUnsupportedContent = UnsupportedContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean IsVisible) {
        // No observer is registered for a boolean; bit 0x2 drives the size, padding, visibility
        // and text blocks.
        this.mIsVisible = IsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ContentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 49 only touches the tag (mask 0x15), and field 137 only the text (mask 0x1b).
     */
    public final boolean onItemChanged(ContentViewModel UnsupportedContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visible = mIsVisible;
        ContentViewModel unsupportedContent = mUnsupportedContent;
        float textSize = 0.0F;
        float padding;
        int visibility;

        // 0x1b groups every input that can change the message text: model, visible flag, field 137
        // and full invalidate.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x12L) != 0L) {
                long flags;
                long extraFlags;
                if (visible) {
                    flags = dirtyFlags | 0x40L | 0x100L;
                    extraFlags = 0x1000L;
                } else {
                    flags = dirtyFlags | 0x20L | 0x80L;
                    extraFlags = 0x800L;
                }
                dirtyFlags = flags | extraFlags;
            }
            // Bit 0x400 marks that the formatted message is needed. For example, with visible true
            // and bit 0x2 set, 0x400 is added, so the branch below builds the string; with visible
            // false, 0x200 is added instead and that branch is skipped.
            if ((dirtyFlags & 0x1bL) != 0L) {
                if (visible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Size, padding and visibility depend only on the flag, so they are computed under
            // 0x12 and do not change when the model changes.
            if ((dirtyFlags & 0x12L) != 0L) {
                // a hidden message collapses to zero size and padding
                textSize = messageText.getResources().getDimension(visible ? R.dimen._17sp : R.dimen._0sp);
                padding = messageText.getResources().getDimension(visible ? R.dimen._24dp : R.dimen._0dp);
                if (visible) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                // These placeholders are never applied, because the block that writes them checks
                // the same 0x12 mask.
                padding = 0.0F;
                visibility = 0;
            }
        } else {
            padding = 0.0F;
            visibility = 0;
        }
        long itemIdFlags = dirtyFlags & 0x15L;
        // The item id used as the tag is computed under 0x15, on its own, so a field-49 change
        // updates the tag without formatting the text again.
        int unsupportedContentItemId1 = itemIdFlags != 0L && unsupportedContent != null ? unsupportedContent.getItemId() : 0;
        String unsupportedContentText;
        if ((dirtyFlags & 0x400L) != 0L) {
            int unsupportedContentItemId;
            String unsupportedContentItemType;
            if (unsupportedContent != null) {
                unsupportedContentItemId = unsupportedContent.getItemId();
                unsupportedContentItemType = unsupportedContent.getItemType();
            } else {
                unsupportedContentItemType = null;
                unsupportedContentItemId = 0;
            }
            // With a null model, the resource is formatted with id 0 and a null type.
            unsupportedContentText = messageText.getResources().getString(R.string.unsupported_content_text, Integer.valueOf(unsupportedContentItemId), unsupportedContentItemType);
        } else {
            unsupportedContentText = null;
        }
        long textFlags = dirtyFlags & 0x1bL;
        // Under mask 0x1b, a visible view gets the formatted message and a hidden one gets the
        // empty_string resource; outside that mask the value stays null and is not written.
        String messageTextValue = textFlags != 0L ? visible ? unsupportedContentText : messageText.getResources().getString(R.string.empty_string) : null;
        if (itemIdFlags != 0L) {
            this.messageText.setTag(Integer.valueOf(unsupportedContentItemId1));
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.messageText, padding);
            ViewBindingAdapter.setPaddingTop(this.messageText, padding);
            TextViewBindingAdapter.setTextSize(this.messageText, textSize);
            this.messageText.setVisibility(visibility);
        }
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.messageText, messageTextValue);
        }
    }
}
