/*
 * Binds a gallery item's lead content into four text views and an included photo-teaser binding,
 * and redraws only the parts whose inputs changed. Setters and change callbacks set bits in
 * dirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits, reads the gallery model from the current GalleryItem, and writes each view only when
 * its mask shares a set bit. The GalleryItem is observed as local field 2 and the gallery model it
 * returns as local field 0, so changes to either one reach the same bits through onFieldChange.
 * Bit 512, set by invalidateAll, is in every mask and forces a full pass.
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
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.article3.TeaserViewModel;
import app.content.GalleryItem;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;

public class ArticleLeadBinding extends LeadElementImageGalleryBinding {

    /**
     * Six binding slots. The static block below registers the included thumbnail layout under view
     * 0 at slot 5, and the constructor casts that slot to PhotoTeaserBinding.
     */
    @Nullable
    public static final IncludedLayouts includes = new IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-change bits: 1 gallery model replaced, 4 GalleryItem, 8 image callbacks, 16 item
     * callback, 32/64/128/256 single gallery properties, 512 full rebind. Guard every access with
     * the instance lock, because setters and executeBindings can run on different threads.
     */
    public long dirtyFlags;

    /**
     * Looks up the six views under root, then hands the resulting array to the constructor below.
     */
    public ArticleLeadBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner to the included photo binding, so any LiveData it observes follows
        // this binding's lifecycle.
        super.photo.setLifecycleOwner(owner);
    }

    public ArticleLeadBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 3, (TextView) objects[3], (LeadElementLayout) objects[0], (TextView) objects[2],
                (TextView) objects[1], (PhotoTeaserBinding) objects[5], (TextView) objects[4]);
        // All bits are set while the views are wired up. invalidateAll then narrows them to the
        // full-rebind bit.
        dirtyFlags = -1L;
        super.text.setTag(null);
        super.leadElement.setTag(null);
        super.subtitle.setTag(null);
        super.credit.setTag(null);
        // Registers the included photo binding as a child, so the rebinding and pending-binding
        // checks below reach it as well.
        setContainedBinding(super.photo);
        super.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setImageCallbacks(@Nullable ImageViewCallbacks leadImage) {
        super.mImageCallbacks = leadImage;
        synchronized (this) {
            // Bit 8 is in mask 520, so the next pass only hands the callbacks to the photo binding
            // and leaves the text views alone.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ArticleClickCallback galleryItem) {
        super.mItem = galleryItem;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step. Any change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageViewCallbacks leadImage = super.mImageCallbacks;
        ArticleClickCallback galleryItem = super.mItem;
        GalleryItem leadText = super.mGalleryItem;
        String imageUrl = null;
        int imageUrlVisibility = 0;
        int captionVisibility;
        int sourceVisibility;
        int titleVisibility;
        TeaserViewModel gallery;
        String sourceLabel;
        String caption;
        String title;
        // 997 is 512+256+128+64+32+4+1, which is every bit that can change the gallery model or
        // one of its properties. Callback-only changes (8, 16) skip this block.
        if ((997L & dirtyFlags) != 0L) {
            if (leadText != null) {
                gallery = leadText.getGallery();
            } else {
                gallery = null;
            }
            // Moves the observation in local slot 0 to the current gallery model, or drops it when
            // the model is null. Later property changes on the model then arrive in
            // onChangeArticle.
            updateRegistration(0, gallery);

            // 549 is 512+32+4+1. A property change reported with field id 73 sets bit 32 and lands
            // here. The same bit is missing from 773, so the source label is neither recomputed
            // nor written on that pass.
            long captionFlags = dirtyFlags & 549L;
            if (captionFlags != 0L) {
                if (gallery != null) {
                    caption = gallery.getCaption();
                } else {
                    caption = null;
                }
                boolean empty = TextUtils.isEmpty(caption);
                if (captionFlags != 0L) {
                    dirtyFlags |= empty ? 131072L : 65536L;
                }
                if (empty) {
                    // 8 is View.GONE. An empty or null caption removes the credit view from the
                    // layout instead of leaving a blank gap; 0 (View.VISIBLE) brings it back.
                    captionVisibility = 8;
                } else {
                    captionVisibility = 0;
                }
            } else {
                caption = null;
                captionVisibility = 0;
            }

            long sourceFlags = dirtyFlags & 773L;
            if (sourceFlags != 0L) {
                String source;
                if (gallery != null) {
                    source = gallery.getText();
                } else {
                    source = null;
                }
                // Formats the source into a string resource even when it is null. The view is
                // hidden in that case, so the formatted text is never shown.
                sourceLabel = super.caption.getResources().getString(R.string.image_array_source_label, source);
                boolean empty = TextUtils.isEmpty(source);
                if (sourceFlags != 0L) {
                    dirtyFlags |= empty ? 32768L : 16384L;
                }
                if (empty) {
                    sourceVisibility = 8;
                } else {
                    sourceVisibility = 0;
                }
            } else {
                sourceLabel = null;
                sourceVisibility = 0;
            }

            // 581 is 512+64+4+1: field id 44 sets bit 64, which refreshes only the subtitle.
            long titleFlags = dirtyFlags & 581L;
            if (titleFlags != 0L) {
                if (gallery != null) {
                    title = gallery.getTitle();
                } else {
                    title = null;
                }
                boolean empty = TextUtils.isEmpty(title);
                if (titleFlags != 0L) {
                    dirtyFlags |= empty ? 8192L : 4096L;
                }
                if (empty) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                title = null;
                titleVisibility = 0;
            }

            // 645 is 512+128+4+1: field id 11 sets bit 128. imageUrl and its visibility keep their
            // defaults of null and 0 when this branch does not run.
            long imageUrlFlags = dirtyFlags & 645L;
            if (imageUrlFlags != 0L) {
                if (gallery != null) {
                    imageUrl = gallery.getImageUrl();
                }
                boolean empty = TextUtils.isEmpty(imageUrl);
                if (imageUrlFlags != 0L) {
                    dirtyFlags |= empty ? 2048L : 1024L;
                }
                if (empty) {
                    imageUrlVisibility = 8;
                }
            }
        } else {
            // Nothing affects the gallery model. These defaults satisfy definite assignment; every
            // write block below is skipped for them, because its mask shares no bit with the
            // current flags.
            imageUrl = null;
            title = null;
            caption = null;
            gallery = null;
            sourceLabel = null;
            captionVisibility = 0;
            sourceVisibility = 0;
            titleVisibility = 0;
        }

        // Each block writes a view only when a bit in its mask is set. Skipped views keep their
        // old text and visibility rather than taking the null defaults.
        if ((dirtyFlags & 645L) != 0L) {
            TextViewBindingAdapter.setText(super.text, imageUrl);
            super.text.setVisibility(imageUrlVisibility);
        }

        if ((dirtyFlags & 581L) != 0L) {
            TextViewBindingAdapter.setText(super.subtitle, title);
            super.subtitle.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 549L) != 0L) {
            TextViewBindingAdapter.setText(super.credit, caption);
            super.credit.setVisibility(captionVisibility);
        }

        // 520 and 528 are the full-rebind bit plus the image-callback or item bit. Changing one
        // callback does not touch the other.
        if ((dirtyFlags & 520L) != 0L) {
            super.photo.setImageCallback(leadImage);
        }

        if ((dirtyFlags & 528L) != 0L) {
            super.photo.setItemViewModel(galleryItem);
        }

        // 517 is 512+4+1. The photo binding gets a new model when the GalleryItem or its gallery
        // is replaced, but not when a single gallery property changes.
        if ((dirtyFlags & 517L) != 0L) {
            super.photo.setPhotoItem(gallery);
        }

        if ((dirtyFlags & 773L) != 0L) {
            TextViewBindingAdapter.setText(super.caption, sourceLabel);
            super.caption.setVisibility(sourceVisibility);
        }

        // Applies the included photo binding's pending changes in the same pass, so it never shows
        // state that trails the text views.
        ViewDataBinding.executeBindingsOn(super.photo);
    }

    @Override
    public void setGalleryItem(@Nullable GalleryItem leadText) {
        // Moves the observation in local slot 2 to the new item before storing it. The old item's
        // notifications stop reaching onChangeMediaItem.
        updateRegistration(2, leadText);
        super.mGalleryItem = leadText;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Field id 0 means the whole object changed, so bit 2 is set. Any other id is not handled here
     * and returns false.
     */
    public final boolean onChangeThumbnailBinding(PhotoTeaserBinding thumbnail, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * Maps gallery-model change ids to bits: 0 (whole object) to 1, and 73, 44, 11 and 108 to 32,
     * 64, 128 and 256. Each of those four bits feeds exactly one text view's mask. Returning false
     * tells the caller that the change was ignored.
     */
    public final boolean onChangeArticle(TeaserViewModel article, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 0 counts as a replaced item (bit 4). Id 56 sets bit 1, so the gallery model is fetched
     * again on the next pass.
     */
    public final boolean onChangeMediaItem(GalleryItem mediaItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work in the included photo binding, which keeps its own dirty
        // state.
        if (super.photo.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 512 rather than OR-ing. Because 512 is in every mask,
            // the next pass recomputes and writes all views.
            this.dirtyFlags = 512L;
        }

        super.photo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot used in updateRegistration: 0 is the gallery model, 1 the
        // thumbnail binding, 2 the GalleryItem.
        switch (localFieldId) {
            case 0:
                return onChangeArticle((TeaserViewModel)object, fieldId);
            case 1:
                return onChangeThumbnailBinding((PhotoTeaserBinding)object, fieldId);
            case 2:
                return onChangeMediaItem((GalleryItem)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // The ids match those passed to notifyPropertyChanged in each setter. An unknown id
        // returns false so the caller can tell that the variable does not belong to this layout.
        switch(variableId) {
            case 10:
                this.setImageCallbacks((ImageViewCallbacks)variable);
                handled = true;
                break;
            case 13:
                this.setItem((ArticleClickCallback)variable);
                handled = true;
                break;
            case 77:
                this.setGalleryItem((GalleryItem)variable);
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    static {
        // Declares that view 0 includes the thumbnail layout, whose binding object is placed at
        // slot 5 by mapBindings.
        includes.setIncludes(0, new String[]{"image_gallery_thumbnail_image"}, new int[]{5}, new int[]{R.layout.image_gallery_thumbnail_image});
    }
}
