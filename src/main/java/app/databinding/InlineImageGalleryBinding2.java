/*
 * Binds an inline image gallery teaser: a photo with sizing, aspect ratio and a load callback,
 * several text lines, an icon, and a click on the container. The gallery item is observed in slot
 * 0, and each of its property notifications sets its own dirty bit, so executeBindings refreshes
 * only the views whose inputs changed. Null or empty strings hide their text views instead of
 * leaving blank space. A click goes through a ClickHandler to _internalCallbackOnClick, which
 * passes the item's link to the click callback.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import click.ClickHandler;
import app.article.ArticleClickCallback;
import app.article3.TeaserViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui2.BindingAdapters;
import app.ui.image.ImageBindings;

public class InlineImageGalleryBinding2 extends InlineImageGalleryBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // views
        sViewsWithIds.put(R.id.inline_image_gallery_thumbnail_container, 7);
        // The views found by id fill slots 7 to 9 of the ten-slot array, and binding tags fill the
        // remaining slots.
        sViewsWithIds.put(R.id.inline_gallery_icon, 8);
        sViewsWithIds.put(R.id.inline_image_gallery_info, 9);
    }

    @NonNull
    public final ConstraintLayout container7;
    @NonNull
    public final TextView title;
    // callback impls
    @Nullable
    public final View.OnClickListener clickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public InlineImageGalleryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public InlineImageGalleryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed slot, which holds the gallery item.
        super(bindingComponent, root, 1, (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (SimpleDraweeView) bindings[1]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[6]
        );
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        this.icon.setTag(null);
        this.photoView.setTag(null);
        this.countText.setTag(null);
        this.container7 = (ConstraintLayout) bindings[0];
        this.container7.setTag(null);
        this.title = (TextView) bindings[5];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // This runs after the click listener is created because the full invalidation sets bit
        // 0x1000, the only bit that installs that listener on the container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, a bit included in every mask of executeBindings, so the next pass
            // refreshes all views and attaches the click listener.
            mDirtyFlags = 4096;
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
        // An unknown id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (10 == variableId) {
            setArticle((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setImageInfo((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setGalleryItem((TeaserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable ImageViewCallbacks Article) {
        this.mArticle = Article;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setImageInfo(@Nullable ArticleClickCallback ImageInfo) {
        // Bit 0x4 appears in no mask of executeBindings: the image info is read only when the
        // container is clicked, so replacing it updates no view.
        this.mImageInfo = ImageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setGalleryItem(@Nullable TeaserViewModel GalleryItem) {
        // Observing slot 0 routes the item's later notifications to onImageItemChanged, and
        // mGallery is the value that executeBindings and the click handler read.
        updateRegistration(0, GalleryItem);
        this.mGallery = GalleryItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageItemChanged((TeaserViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onImageItemChanged(TeaserViewModel ImageItem, int fieldId) {
        // Field id 0 means the whole item changed and sets bit 0x1, which every mask includes.
        // Each other listed id sets a bit used by a single view update. For example, 44 sets 0x200
        // and only mask 0x1201 refreshes the title, while 130 to 132 all feed the image-size mask
        // 0x103b. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a notification that arrives mid-pass
        // marks bits for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks article = this.mArticle;
        TeaserViewModel galleryItem = this.mGallery;
        String titleValue = null;
        int titleVisibility = 0;
        String imageUrl = null;
        int imageWidth = 0;
        int imageHeight = 0;
        String sourceLabel = null;
        int sourceVisibility = 0;
        float aspectRatio = 0.0F;
        String caption = null;
        int captionVisibility = 0;
        boolean iconVisible = false;
        String subtitle = null;
        int subtitleVisibility = 0;

        // 0x1ffb is every bit except 0x4, the image info, which no view reads.
        if ((dirtyFlags & 0x1ffbL) != 0) {
            if ((dirtyFlags & 0x1201L) != 0) {
                if (galleryItem != null) {
                    titleValue = galleryItem.getTitle();
                }
                // A null title and an empty title both give GONE, because TextUtils.isEmpty treats
                // them alike.
                boolean titleEmpty = TextUtils.isEmpty(titleValue);
                if ((dirtyFlags & 0x1201L) != 0) {
                    dirtyFlags |= titleEmpty ? 0x4000L : 0x2000L;
                }
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            }
            // The image size depends on three property bits (0x8, 0x10 and 0x20) and on the
            // article callback (0x2), which is passed to the image loader with the URL and the
            // column and row counts.
            if ((dirtyFlags & 0x103bL) != 0 && galleryItem != null) {
                imageWidth = galleryItem.getColumnCount();
                imageUrl = galleryItem.getImageUrl();
                imageHeight = galleryItem.getRowCount();
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                String source = null;
                if (galleryItem != null) {
                    source = galleryItem.getText();
                }
                // The label is formatted even when the source text is null, and visibility hides
                // it afterwards. With a null source, sourceEmpty is true and countText is GONE,
                // whatever the formatted string holds.
                sourceLabel = this.countText.getResources().getString(R.string.image_array_source_label, source);
                boolean sourceEmpty = TextUtils.isEmpty(source);
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= sourceEmpty ? 0x10000L : 0x8000L;
                }
                sourceVisibility = sourceEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1041L) != 0 && galleryItem != null) {
                aspectRatio = galleryItem.getAspectRatio();
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (galleryItem != null) {
                    caption = galleryItem.getCaption();
                }
                boolean captionEmpty = TextUtils.isEmpty(caption);
                if ((dirtyFlags & 0x1101L) != 0) {
                    dirtyFlags |= captionEmpty ? 0x100000L : 0x80000L;
                }
                captionVisibility = captionEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1081L) != 0 && galleryItem != null) {
                iconVisible = galleryItem.getHasImage();
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                if (galleryItem != null) {
                    subtitle = galleryItem.getFirstImageUrl();
                }
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                if ((dirtyFlags & 0x1401L) != 0) {
                    dirtyFlags |= subtitleEmpty ? 0x40000L : 0x20000L;
                }
                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // Each apply block reuses the mask of its compute block, so a view is written only when
        // one of its inputs was marked dirty.
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, caption);
            this.captionText.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            BindingAdapters.bindVisibility(this.icon, iconVisible);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.photoView.setAspectRatio(aspectRatio);
        }
        if ((dirtyFlags & 0x103bL) != 0) {
            ImageBindings.setImageSizeWithCallback(this.photoView, imageUrl, imageWidth, imageHeight, article);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.countText, sourceLabel);
            this.countText.setVisibility(sourceVisibility);
        }
        // Only a full invalidation sets 0x1000, so the listener is attached after construction or
        // invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.container7.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.title, subtitle);
            this.title.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both values are read at click time, so the latest callback and item are used. If either
        // is null the click does nothing. sourceId is ignored because this binding creates a
        // single ClickHandler, with id 1.
        ArticleClickCallback imageInfo = this.mImageInfo;
        TeaserViewModel galleryItem = this.mGallery;

        if (imageInfo != null && galleryItem != null) {
            imageInfo.onLinkLongClicked(callbackArg_0, galleryItem.getLink());
        }
    }
}
