/*
 * Binds one text view to a spannable text and a click-callback object. Setting either one stores
 * it, sets bit 0x1 or 0x2 and requests a rebind. Nothing is registered as observable, so
 * onFieldChange always returns false. executeBindings hides the view when the text is null or
 * empty, and passes the text and callback to ImageBinder.bindText whenever either of them changes.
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
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.feed.adapter.ImageBinder;

public class SpannedTextBinding extends SubtitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpannedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SpannedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, since neither variable is watched for changes.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks 0x6 and 0x7, so the first pass sets visibility and
                // binds the text.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false without touching either field, and a wrong value type throws
        // ClassCastException at the cast.
        if (13 == variableId) {
            setContentData((ArticleClickCallback) variable);
        }
        else if (36 == variableId) {
            setText((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentData(@Nullable ArticleClickCallback ContentData) {
        this.contentData = ContentData;
        synchronized(this) {
            // Bit 0x1 is outside mask 0x6, so a new callback never changes visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable SpannableStringBuilder Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleClickCallback contentData = this.contentData;
        SpannableStringBuilder text = this.text;
        boolean textIsEmpty = false;
        int textIsEmptyGONEVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                    // read android.text.TextUtils.isEmpty(text)
                    textIsEmpty = TextUtils.isEmpty(text);
                if((dirtyFlags & 0x6L) != 0) {
                    if(textIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read textIsEmpty ? GONE : VISIBLE
                    textIsEmptyGONEVISIBLE = ((textIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Visibility depends only on the text, which is why the content-data bit 0x1 is left out
        // of this mask.
        if ((dirtyFlags & 0x6L) != 0) {

            this.textView.setVisibility(textIsEmptyGONEVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindText runs when either input changes, so a new callback alone still rebinds the
            // current text together with that callback.
            ImageBinder.bindText(this.textView, text, contentData);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
