/*
 * Binds a photo teaser view model to a photo, an icon, a badge and a container, and passes
 * container clicks to an article click callback. Setters and observed property changes only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and recomputes only the view values whose masks overlap them. The photo item is
 * the only observed variable, registered as local field 0, so its property notifications arrive
 * through onFieldChange. The item callback is read only when a click happens, so changing it
 * causes no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.article3.TeaserViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;

public class ArticleImageBinding3 extends PhotoTeaserBinding implements ClickHandler.ClickListener {

    /**
     * Array of all sub-views referenced by this Binding class. Includes <include> tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Array of all View and <include> tags with an ID that has been assigned.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // With no included layouts and no ID-only views, all four mapped views come from the
        // layout's own bound views.
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Flags for dirty states.
     * Unique to this specific data binding. A value of -1 indicates all parts of the component are dirty.
     */
    public long dirtyFlags = -1L;

    /**
     * Click listener for this element.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Instantiates a new instance of ArticleImageBinding3.
     *
     * @param bindingComponent The components that can provide binding for this and the included
     *                         layouts.
     * @param view             The root view for this instance.
     */
    public ArticleImageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 4 sizes the bindings array handed to the three-argument constructor, with
        // indexes 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count; it has no nested bindings to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-refresh bit. It is part of every mask in executeBindings and is
            // the only bit that attaches the click listener, so the pass after construction sets
            // every view value.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the photo item, is observed; any other id returns false, which
        // reports that nothing changed.
        switch (localFieldId) {
            case 0:
                return onArticleChange((TeaserViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id of the item to its own dirty bit: 0 to 0x1, 49 to 0x8, 130 to 0x10,
     * 131 to 0x20, 132 to 0x40, 4 to 0x80 and 94 to 0x100. For example, id 130 sets only 0x10,
     * which lies only in mask 0x275, so only the image size call reruns. Unknown ids return false
     * and leave the flags untouched.
     */
    public final boolean onArticleChange(TeaserViewModel article, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 49: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 130: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 131: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 132: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 13, 56 and 10 select the item callback, the photo item and the image callback; any
        // other id returns false so the caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        if (13 == variableId) {
            setItemViewModel((ArticleClickCallback) variable);
        } else if (56 == variableId) {
            setPhotoItem((TeaserViewModel) variable);
        } else if (10 == variableId) {
            setImageCallback((ImageViewCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ArticleClickCallback itemViewModel) {
        // Bit 0x2 is in no mask of executeBindings, so the rebind it requests changes no view; the
        // new callback is picked up on the next click.
        this.mItemViewModel = itemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPhotoItem(@Nullable TeaserViewModel article) {
        // updateRegistration comes first so that the binding stops observing the previous item and
        // observes the new one as local field 0. Bit 0x1 lies in every item read mask, so all item
        // values are read again.
        updateRegistration(0, article);
        this.mPhotoItem = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setImageCallback(@Nullable ImageViewCallbacks image) {
        // Bit 0x4 is only in mask 0x275, so a new image callback just reruns the image size call
        // with the current URL and counts.
        this.mImageCallback = image;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TeaserViewModel article = this.mPhotoItem;
        ImageViewCallbacks image = this.mImageCallback;
        // These defaults stay when the item is null: position 0, counts 0, no badge, a null URL
        // and an aspect ratio of 0.
        int articlePosition = 0;
        int articleRowCount = 0;
        boolean articleIsVisible = false;
        int articleColumnCount = 0;
        String articleText = null;
        float articleAspectRatio = 0f;

        // 0x3fd covers every bit except 0x2, the item callback bit, so a pass caused only by that
        // callback skips all reads.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each inner mask pairs bit 0x1 (a new item) and 0x200 (full refresh) with the bit of
            // the property it reads. For example, 0x209 = 0x200 | 0x8 | 0x1 gates the element id.
            if ((dirtyFlags & 0x301L) != 0) {

                if (article != null) {
                    // read article.hasImage
                    articleIsVisible = article.getHasImage();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                if (article != null) {
                    // read article.elementId
                    articlePosition = article.getElementId();
                }
            }
            if ((dirtyFlags & 0x275L) != 0) {

                if (article != null) {
                    // read article.columnCount
                    articleColumnCount = article.getColumnCount();
                    // read article.imageUrl
                    articleText = article.getImageUrl();
                    // read article.rowCount
                    articleRowCount = article.getRowCount();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (article != null) {
                    // read article.aspectRatio
                    articleAspectRatio = article.getAspectRatio();
                }
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.icon.setTag(Integer.valueOf(articlePosition));
            this.photo.setTag(Integer.valueOf(articlePosition));
            this.container.setTag(Integer.valueOf(articlePosition));
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.bindVisibility(this.badge, articleIsVisible);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.photo.setAspectRatio(articleAspectRatio);
        }
        if ((dirtyFlags & 0x275L) != 0) {
            // Mask 0x275 also holds bit 0x4, because the image callback is passed along with the
            // URL and the column and row counts.
            ImageBindings.setImageSizeWithCallback(this.photo, articleText, articleColumnCount, articleRowCount, image);
        }
        // Only the full-refresh bit attaches the listener; the listener is built once in the
        // constructor and never replaced.
        if ((dirtyFlags & 0x200L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    public ArticleImageBinding3(DataBindingComponent bindingComponents, final View view, final Object[] bindings) {
        // Local field count 1 matches the single observed variable, the photo item.
        super(bindingComponents, view, 1
                , (ImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (SimpleDraweeView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views, leaving
        // the tags free for the element id set in executeBindings.
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.photo.setTag(null);
        this.container.setTag(null);
        this.setRootTag(view);
        // Id 1 comes back as viewId on a click; the callback below does not use it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Click listener to pass event to presenter.
     *
     * @param viewId Id of the View to get the click event.
     * @param view   View to perform the click event on.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // The callback and the item are read at click time, and if either is null the click does
        // nothing.
        final ArticleClickCallback itemViewModel = this.mItemViewModel;
        final boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        final TeaserViewModel article = this.mPhotoItem;
        final boolean articleJavaLangObjectNull = (article) != (null);
        if (itemViewModelJavaLangObjectNull && articleJavaLangObjectNull) {

            itemViewModel.onLinkLongClicked(view, article.getLink());
        }
    }
}
