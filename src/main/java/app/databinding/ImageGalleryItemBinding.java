/*
 * Binds a gallery item: a root LinearLayout holding four text views and an included thumbnail
 * layout with its own nested binding. Setters and observer callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the lock and updates only the views whose mask matches. The article model is observed in
 * registration slot 1 and the nested binding in slot 0. The nested binding receives three inputs
 * and is executed in the same pass.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.article3.TeaserViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public class ImageGalleryItemBinding extends ArticleImageGalleryBinding2 {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x200.
     * Bit 0x1 is the nested binding, 0x2 the article replaced or wholly changed, 0x4 the image
     * callbacks and 0x8 the click listener. Bits 0x10 to 0x100 are single article properties, and
     * 0x200 is full invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(6);
        // The root view at index 0 contains one include of image_gallery_thumbnail_image. That
        // include's binding lands in slot 5 of the six-entry bindings array, and slots 1 to 4 hold
        // the tagged text views.
        sIncludes.setIncludes(0, new String[] { "image_gallery_thumbnail_image" }, new int[] { 5 }, new int[] { R.layout.image_gallery_thumbnail_image });
        sViewsWithIds = null;
    }

    public ImageGalleryItemBinding(@Nullable DataBindingComponent databindingcomponent, @NonNull View view) {
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 6, sIncludes, sViewsWithIds));
    }

    public ImageGalleryItemBinding(DataBindingComponent databindingcomponent, View view, Object bindings[]) {
        // The 2 is the number of observed objects: the nested binding and the article. Slots 1 to
        // 5 go to the base class as the four text views and the nested binding. setTag(null)
        // clears the tags that were only needed while mapping, and setContainedBinding registers
        // the nested binding as a child of this one.
        super(databindingcomponent, view, 2, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (PhotoTeaserBinding) bindings[5], (TextView) bindings[4]);
        title.setTag(null);
        caption.setTag(null);
        credit.setTag(null);
        setContainedBinding(gallery);
        counter.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first pass binds every view even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Only field id 0 (a whole-object change) is accepted. Returning false for other ids tells the
     * caller nothing was marked.
     */
    public final boolean onChangeGallery(PhotoTeaserBinding imagegallerythumbnailbinding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 0 sets 0x2, which refreshes every article-driven view. Each listed property id sets one
     * bit that reaches exactly one view group. For example, id 44 sets 0x20, and of all masks only
     * the title mask 0x222 contains 0x20. Likewise 73 reaches the caption, 11 the credit, 49 the
     * counter tag and 108 the counter text.
     */
    public final boolean onChangeImageItem(TeaserViewModel teaserviewmodel, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (i == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (i == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (i == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (i == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (i == 108) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock. The nested binding is asked too,
        // because its pending work is only flushed from executeBindings here.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (gallery.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x200, which every mask in executeBindings
            // includes.
            mDirtyFlags = 512L;
        }
        // The nested binding is invalidated as well, so its views also rebind on the next pass.
        gallery.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        // Slot 0 is the nested binding and slot 1 the article registered by setArticle. Changes
        // from any other slot are reported as unhandled.
        switch (i) {
            case 0:
                return onChangeGallery((PhotoTeaserBinding) obj, j);

            case 1:
                return onChangeImageItem((TeaserViewModel) obj, j);
        }
        return false;
    }

    @Override
    public void setImage(@Nullable ImageViewCallbacks imageviewcallbacks) {
        mImage = imageviewcallbacks;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable ArticleClickCallback articleclickcallback) {
        mClickListener = articleclickcallback;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock means a change arriving mid-pass sets fresh bits and
        // its setter requests another rebind, instead of the change being cleared by this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ImageViewCallbacks imageviewcallbacks = mImage;
        ArticleClickCallback articleclickcallback = mClickListener;
        TeaserViewModel teaserviewmodel = mArticle;
        String titleText = null;
        String subtitleText = null;
        String creditText = null;
        String counterText = null;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        int counterVisibility = 0;
        int counterTag = 0;
        // With a null article the tag stays 0, so the counter is tagged Integer 0 rather than
        // keeping an old id.
        if ((0x282L & dirtyFlags) != 0L && teaserviewmodel != null) {
            counterTag = teaserviewmodel.getElementId();
        }
        if ((0x222L & dirtyFlags) != 0L) {
            if (teaserviewmodel != null) {
                titleText = teaserviewmodel.getTitle();
            }
            // A null or empty title hides the view with View.GONE (8), so it takes no space.
            // Otherwise the view is View.VISIBLE (0).
            boolean titleEmpty = TextUtils.isEmpty(titleText);
            if (titleEmpty) {
                dirtyFlags |= 2048L;
            } else {
                dirtyFlags |= 1024L;
            }
            if (titleEmpty) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
        }
        if ((0x302L & dirtyFlags) != 0L) {
            String source = null;
            if (teaserviewmodel != null) {
                source = teaserviewmodel.getText();
            }
            boolean sourceEmpty = TextUtils.isEmpty(source);
            // The label resource is formatted with the text value even when it is null or empty.
            // In that case the counter is hidden with GONE just below.
            counterText = counter.getResources().getString(R.string.image_array_source_label, new Object[] { source });
            if (sourceEmpty) {
                dirtyFlags |= 8192L;
            } else {
                dirtyFlags |= 4096L;
            }
            if (sourceEmpty) {
                counterVisibility = 8;
            } else {
                counterVisibility = 0;
            }
        }
        if ((0x212L & dirtyFlags) != 0L) {
            if (teaserviewmodel != null) {
                subtitleText = teaserviewmodel.getCaption();
            }
            // Same rule as the title: an empty caption hides its view.
            boolean subtitleEmpty = TextUtils.isEmpty(subtitleText);
            if (subtitleEmpty) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if (subtitleEmpty) {
                subtitleVisibility = 8;
            } else {
                subtitleVisibility = 0;
            }
        }
        if ((0x242L & dirtyFlags) != 0L && teaserviewmodel != null) {
            creditText = teaserviewmodel.getFirstImageUrl();
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its value, so a view whose inputs did not change is not touched.
        if ((0x222L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(title, titleText);
            title.setVisibility(titleVisibility);
        }
        if ((0x212L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(caption, subtitleText);
            caption.setVisibility(subtitleVisibility);
        }
        if ((0x242L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(credit, creditText);
        }
        // Nested inputs are forwarded only for their own bit or full invalidation. The article
        // uses 0x202, so a single-property change does not re-push it.
        if ((dirtyFlags & 0x204L) != 0L) {
            gallery.setImageCallback(imageviewcallbacks);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            gallery.setItemViewModel(articleclickcallback);
        }
        if ((dirtyFlags & 0x202L) != 0L) {
            gallery.setPhotoItem(teaserviewmodel);
        }
        if ((dirtyFlags & 0x282L) != 0L) {
            counter.setTag(Integer.valueOf(counterTag));
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(counter, counterText);
            counter.setVisibility(counterVisibility);
        }
        // Runs the nested binding's pending work now, so both layouts are updated in the same
        // pass.
        ViewDataBinding.executeBindingsOn(gallery);
    }

    @Override
    public void setArticle(@Nullable TeaserViewModel teaserviewmodel) {
        // Registering slot 1 first moves observation to the new article, so its notifications
        // reach onChangeImageItem.
        super.updateRegistration(1, teaserviewmodel);
        mArticle = teaserviewmodel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleowner) {
        super.setLifecycleOwner(lifecycleowner);
        // Forwarded so the nested binding observes with the same lifecycle owner.
        gallery.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Dispatches by variable id. A mismatched object type throws ClassCastException, and false
        // means the id is not a variable of this layout.
        if (10 == i) {
            setImage((ImageViewCallbacks) obj);
            return true;
        } else if (13 == i) {
            setClickListener((ArticleClickCallback) obj);
            return true;
        } else if (149 == i) {
            setArticle((TeaserViewModel) obj);
            return true;
        } else {
            return false;
        }
    }
}
