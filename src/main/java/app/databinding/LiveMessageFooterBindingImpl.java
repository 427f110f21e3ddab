/*
 * Renders one footer message. setText and setContentData each store their value, set a dirty bit
 * and request a rebind. executeBindings then hands both current values to ImageBinder.bindText in
 * one call. Several setter calls made before the pass merge into a single bind, because their bits
 * are OR-ed together and cleared only when the pass begins.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.feed.adapter.ImageBinder;

/**
 * Binds the message's text into its text view, its links reporting to the click callback. Dirty
 * bits: 0x1 text, 0x2 content data, 0x4 full invalidate.
 */
public class LiveMessageFooterBindingImpl extends LiveMessageFooterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public LiveMessageFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LiveMessageFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so only the setters and invalidateAll ever mark work;
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is separate from both variable bits, so a full pass binds even when neither
            // setter has been called.
            mDirtyFlags = 0x4L;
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
        // The ids match those passed to notifyPropertyChanged in the setters. Any other id leaves
        // both variables untouched and returns false.
        if (125 == variableId) {
            setText((SpannableStringBuilder) variable);
        } else if (13 == variableId) {
            setContentData((ArticleClickCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable SpannableStringBuilder Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setContentData(@Nullable ArticleClickCallback ContentData) {
        this.mContentData = ContentData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during the pass sets its
        // bit again and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder text = mText;
        ArticleClickCallback contentData = mContentData;

        // Mask 0x7 covers all three bits, so a change to either value rebinds with both. For
        // example, setText followed by setContentData before the frame leaves 0x3 and gives one
        // bindText call.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBinder.bindText(this.messageText, text, contentData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): contentData
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
