/*
 * Binds an article image source row (a title text, a caption text and an included image layout)
 * from a ContentItemViewModel, a click callback, a loaded flag and a media callback object. Each
 * setter stores its value, sets one bit in mDirtyFlags and schedules a rebind. Property changes on
 * the observed content model set further bits through onFieldChange. executeBindings takes and
 * clears the bits under the lock and recomputes only the views whose mask meets them, then
 * forwards four values to the nested image binding and runs its pending work.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public class ArticleSourceBinding extends ArticleImageBinding2  {

    /**
     * Declares one included layout, article_image_layout, whose binding lands in slot 3 of the
     * four-slot bindings array.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    static {
        sIncludes.setIncludes(0
            , new String[] {"article_image_layout"}
            , new int[] {3}
            , new int[] {R.layout.article_image_layout});
    }
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final ImageBinding2 articleImageLayout;

    /**
     * Bits: 0x1 content replaced or wholly changed, 0x2 click handler, 0x4 loaded, 0x8 media
     * model, 0x10 element id, 0x20 credit text, 0x40 caption, 0x80 full invalidation. The
     * constructor's invalidateAll narrows the initial -1 to 0x80, which every mask includes, so
     * the first pass still refreshes everything.
     */
    public long mDirtyFlags = -1L;

    public ArticleSourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ArticleSourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observable slots; only slot 0, the content model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        this.articleImageLayout = (ImageBinding2) bindings[3];
        // Marks the included binding as contained here, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.articleImageLayout);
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
        // Pending work in the included image binding also counts, since its views are refreshed
        // from this binding's executeBindings.
        if (articleImageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Setting only 0x80 is enough because every mask in executeBindings includes it. The
        // included binding is invalidated too, so both refresh on the same pass.
        articleImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            if (50 == variableId) {
                setContent((ContentItemViewModel) variable);
            }
            else if (13 == variableId) {
                setClickHandler((ArticleClickCallback) variable);
            }
            else if (68 == variableId) {
                setLoaded((Boolean) variable);
            }
            else if (10 == variableId) {
                setArticleMediaModel((ImageViewCallbacks) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding use the same lifecycle.
        articleImageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, by setContent, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleModel(((ContentItemViewModel) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeArticleModel(ContentItemViewModel ArticleModel, int fieldId) {
        // Field id 0 is a whole-object change and sets the same bit as replacing the model, so
        // every content-derived view is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // position
        else if (fieldId == 49) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // title
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // caption
        else if (fieldId == 59) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public void setArticleMediaModel(@Nullable ImageViewCallbacks ArticleMediaModel) {
        this.mArticleMediaModel = ArticleMediaModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable ContentItemViewModel Content) {
        // updateRegistration moves the slot-0 observer from the old model to the new one, or drops
        // it on null, so onFieldChange only hears from the current content.
        updateRegistration(0, Content);
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setLoaded(boolean Loaded) {
        this.mLoaded = Loaded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ArticleClickCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
        ContentItemViewModel content = mContent;
        ArticleClickCallback clickHandler = mClickHandler;
        boolean loaded = mLoaded;
        ImageViewCallbacks articleMediaModel = mArticleMediaModel;
        int contentPosition = 0;
        String captionTextString = null;
        int captionTextVisible = 0;
        String contentTitle = null;

        // 0xf1 joins every bit that affects content-derived values (0x1, 0x10, 0x20, 0x40, 0x80),
        // so nothing is read from the model when only the callbacks or the loaded flag changed.
        if ((dirtyFlags & 0xf1L) != 0) {
            if ((dirtyFlags & 0x91L) != 0 && content != null) {
                // read content.getElementId()
                contentPosition = content.getElementId();
            }
            // Example: a caption change sets 0x40, and 0xc1 & 0x40 is nonzero, so only the caption
            // string and its visibility are rebuilt while the credit and element id stay as bound.
            // With null content the source label is formatted with a null argument and the caption
            // is hidden because it counts as empty.
            if ((dirtyFlags & 0xc1L) != 0) {

                // read content != null ? content.getCaption() : null
                String contentGetCaption = (((content) != (null)) ? (content.getCaption()) : (null));

                // read captionText.getResources().getString(R.string.image_source_label, content.getCaption())
                captionTextString = captionText.getResources().getString(R.string.image_source_label, contentGetCaption);

                boolean contentCaptionIsEmpty = TextUtils.isEmpty(contentGetCaption);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(contentCaptionIsEmpty) {
                            // 0x200 and 0x100 only record which branch of the empty check was
                            // taken; no later mask tests them.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read TextUtils.isEmpty(content.getCaption()) ? View.GONE : View.VISIBLE
                captionTextVisible = contentCaptionIsEmpty ? View.GONE : View.VISIBLE;
            }
            // The title view shows the model's credit text, read only for a content, credit or
            // full change (mask 0xa1).
            if ((dirtyFlags & 0xa1L) != 0 && content != null) {
                // read content.getCredit()
                contentTitle = content.getCredit();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Both text views carry the element id as an Integer tag; with null content the tag is
            // 0.
            this.titleText.setTag(Integer.valueOf(contentPosition));
            this.captionText.setTag(Integer.valueOf(contentPosition));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, contentTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionTextString);
            this.captionText.setVisibility(captionTextVisible);
        }
        // Each value goes to its own setter on the included binding, only when its bit or full
        // invalidation is set: media model 0x8, click handler 0x2, content 0x1, loaded 0x4.
        if ((dirtyFlags & 0x88L) != 0) {
            this.articleImageLayout.setVideoModel(articleMediaModel);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.articleImageLayout.setImageModel(clickHandler);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.articleImageLayout.setVideoInfo(content);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.articleImageLayout.setVisible(loaded);
        }
        // Runs the included binding's pending work right away, after its variables were set above,
        // so its views match this binding's.
        executeBindingsOn(articleImageLayout);
    }
}
