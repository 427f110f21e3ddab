/*
 * Binds a spannable text and a click callback onto one text view, and hides that view when the
 * text is empty. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears that mask under the lock, then applies only the work
 * whose bits are set, so setter calls made before the pass are applied together.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.article.ArticleClickCallback;
import app.feed.adapter.ImageBinder;

public class EmptyTextBinding extends TextLabelBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    /**
     * Dirty mask: bit 1 marks trackingData, bit 2 marks text and bit 4 marks a full rebind. It
     * starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public EmptyTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot is requested; with no includes and no id map, slot 0 is the text view
        // passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    public EmptyTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        // The tag the layout used to locate this view is cleared once the view has been captured.
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned, not ORed. Bit 4 alone makes both mask 6 (2|4) and mask 7
            // nonzero, so the next pass runs every block.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 and 125 are the only variable ids accepted; any other id returns false so the caller
        // knows nothing was set.
        if (13 == variableId) {
            setTrackingData((ArticleClickCallback) variable);
        } else if (125 == variableId) {
            setText((SpannableStringBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrackingData(@Nullable ArticleClickCallback trackingData) {
        this.trackingData = trackingData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable SpannableStringBuilder text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object state, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        SpannableStringBuilder text = this.text;
        boolean textEmpty = false;
        int textVisibleTextViewVISIBLETextViewGONE = 0;
        ArticleClickCallback trackingData = this.trackingData;
        // Snapshot and clear happen together under the lock, so a setter running during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                textEmpty = TextUtils.isEmpty(text);
            }
            if ((dirtyFlags & 6) != 0) {
                if (textEmpty) {
                    // Bits 16 and 8 are set only on the local copy and record which branch was
                    // taken; nothing below reads them.
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                // Example: null or "" makes TextUtils.isEmpty true, so the view is GONE; "Hi"
                // makes it VISIBLE.
                textVisibleTextViewVISIBLETextViewGONE = textEmpty ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.label.setVisibility(textVisibleTextViewVISIBLETextViewGONE);
        }
        if ((dirtyFlags & 7) != 0) {
            // Mask 7 includes bit 1, so a callback change alone also rebinds the text, using the
            // current text value.
            ImageBinder.bindText(this.label, text, trackingData);
        }
    }
}
