/*
 * Binds one AppCompatTextView to a SpannedTextViewModel's spannable text plus an
 * ArticleClickCallback and hands both to ImageBinder.bindText. The model is observed in slot 0, so
 * a whole-object change or a change of its field 125 schedules a rebind. The callback is a plain
 * field set through setContent. Any dirty bit reruns the single bindText call.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.article.ArticleClickCallback;
import app.feed.adapter.ImageBinder;
import app.text.SpannedTextViewModel;

public class RichTextBinding extends ArticleShortTextBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 callback, 0x4 bindable text, 0x8 full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public RichTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot: the root, which is the text view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RichTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 13 sets the click callback through setContent and 149 the text model; other ids
            // report false.
            if (13 == variableId) {
                setContent((ArticleClickCallback) variable);
            }
            else if (149 == variableId) {
                setItem((SpannedTextViewModel) variable);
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
                return onChangeRichTextModel(((SpannedTextViewModel) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeRichTextModel(SpannedTextViewModel RichTextModel, int fieldId) {
        // Field id 0 and field 125 set different bits, but executeBindings treats every bit alike.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bindable text
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setContent(@Nullable ArticleClickCallback TextClickListener) {
        // The callback is kept in the inherited field content and is not observed, so only another
        // call here changes it.
        this.content = TextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable SpannedTextViewModel RichTextModel) {
        // Moves the observer to the new model; null drops it.
        updateRegistration(0, RichTextModel);
        this.item = RichTextModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        SpannableStringBuilder viewModelBindableText = null;
        ArticleClickCallback textClickListener = content;
        SpannedTextViewModel richTextModel = item;
        // Mask 0xf covers all four bits, so any change re-reads the text. With a null model the
        // text passed on is null while the callback still is passed. Example: only setContent ran,
        // 0x2 is set, and bindText runs with both current values.
        if ((dirtyFlags & 0xfL) != 0 && richTextModel != null) {
            // read richTextModel.getBindableText()
            viewModelBindableText = richTextModel.getBindableText();
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ImageBinder.bindText(this.textView, viewModelBindableText, textClickListener);
        }
    }
}
