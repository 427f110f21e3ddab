/*
 * Binds a single text view, which is also the layout root, to a title string and hides it when the
 * string is null or empty. setTitleText stores the string, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2; executeBindings clears the flags under the lock and, if either bit
 * is set, writes both the text and the visibility.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBinding extends LiveMessageEditorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public long mDirtyFlags = -1;

    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: the text view itself at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.translation = titleText;

        synchronized (this) {
            // 0x1 marks a changed title; nothing is observed, so this setter is the only path that
            // changes the title.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }

        String translation = this.translation;
        int visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty is true for both null and ""; for example "Live" gives VISIBLE,
            // while null gives GONE.
            boolean empty = TextUtils.isEmpty(translation);
            if ((dirtyFlags & 0x3L) != 0) {

                // Bits 0x8 and 0x4 only record the branch in the local copy; they are never stored
                // back into mDirtyFlags.
                dirtyFlags |= empty ? 0x8L : 0x4L;
            }

            // the text view is hidden while there is no text
            visibility = empty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written even when empty, so the hidden view never keeps a stale title.
            TextViewBindingAdapter.setText(this.titleView, translation);

            this.titleView.setVisibility(visibility);
        }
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
        synchronized (this) {
            // Bit 0x2 is inside the 0x3 mask, so a full invalidation rewrites both text and
            // visibility.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setTitleText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.titleView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

}
