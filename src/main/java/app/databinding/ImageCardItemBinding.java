/*
 * Concrete binding for an image card. It maps four views from the root, records which inputs
 * changed as bits in mDirtyFlags, and applies only the affected values in executeBindings. Setters
 * and change callbacks from the observed ContentItemViewModel only set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, then re-reads just the getters whose
 * bits are set. A click on the container goes through a ClickHandler into
 * _internalCallbackOnClick, which passes the content link to the image model when the image model
 * and video info are both present.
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
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

public class ImageCardItemBinding extends ImageBinding2 implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor with callback id 1. It is attached to the container only on
     * a full rebind, bit 0x400.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Each bit marks one changed input: 0x1 video info, 0x2 image model, 0x4 visible, 0x8 video
     * model, 0x10 to 0x200 single properties of the video info, and 0x400 a full rebind. The
     * initial -1 is replaced by 0x400 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ImageCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four bound views into an array, which the other constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ImageCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot. setVideoInfo uses it through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
                , (SimpleDraweeView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[3], (AppCompatImageView) bindings[2]);
        // Clears the tags used to locate each view during mapping.
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.playIcon.setTag(null);
        this.badgeIcon.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate target and rebind if needed
        invalidateAll();
    }

    /**
     * position is ignored because this binding creates only one ClickHandler, with id 1. If either
     * variable is null, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int position, final View v) {
        // localize variables for thread safety
        // ContentItemViewModel videoInfo
        final ContentItemViewModel videoInfo = mVideoInfo;
        // ArticleClickCallback imageModel
        final ArticleClickCallback imageModel = mImageModel;
        boolean javaLangObjectNull = false;
        boolean imageModelJavaLangObjectNull = false;


        imageModelJavaLangObjectNull = (imageModel) != (null);
        if (imageModelJavaLangObjectNull) {


            javaLangObjectNull = (videoInfo) != (null);
            if (javaLangObjectNull) {


                // Passes the clicked view and the content link read from the video info at click
                // time.
                imageModel.onLinkLongClicked(v, videoInfo.getContentLink());
            }
        }
    }

    /**
     * The video model is not registered as observable, so changes inside it are not seen. Only a
     * new assignment sets 0x8, which feeds the image-size call alone.
     */
    @Override
    public void setVideoModel(@Nullable ImageViewCallbacks videoModel) {
        this.mVideoModel = videoModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * The image model is read only when a click happens. Its bit 0x2 is in none of
     * executeBindings' masks, so setting it redraws no view.
     */
    @Override
    public void setImageModel(@Nullable ArticleClickCallback imageModel) {
        this.mImageModel = imageModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVideoInfo(@Nullable ContentItemViewModel videoInfo) {
        // Moves the observable listener from any previous item to this one, so the item's property
        // notifications arrive through onFieldChange on slot 0.
        updateRegistration(0, videoInfo);
        this.mVideoInfo = videoInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the play icon depends on this flag, through mask 0x404.
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do, including 0x400 left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x400 is part of every mask tested in executeBindings, so
            // it refreshes every view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Maps the numeric ids 61, 13, 68 and 10 to their typed setters and returns false for any
     * other id. Id 68 needs a non-null Boolean because the value is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (61 == variableId) {
            setVideoInfo((ContentItemViewModel) value);
        } else if (13 == variableId) {
            setImageModel((ArticleClickCallback) value);
        } else if (68 == variableId) {
            setVisible((Boolean) value);
        } else if (10 == variableId) {
            setVideoModel((ImageViewCallbacks) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the video info, is the only observed object. Any other slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onItemChanged((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole object changed and is marked like a new assignment. Each known
     * property id sets its own bit. For example, id 4 sets 0x100, which is inside mask 0x501 only,
     * so just the thumbnail's aspect ratio is updated. Unknown ids return false.
     */
    public final boolean onItemChanged(ContentItemViewModel videoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask inside the lock means changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ContentItemViewModel videoInfo
        final ContentItemViewModel videoInfo = mVideoInfo;
        // boolean visible
        final boolean visible = mVisible;
        // ImageViewCallbacks videoModel
        final ImageViewCallbacks videoModel = mVideoModel;

        String descriptionVideoInfoGetDescription = null;
        int videoInfoOrder = 0;
        int videoInfoSpan = 0;
        // videoInfo != null ? videoInfo.aspectRatio : 0.0f
        float aspectRatio = 0.0f;
        int thumbnailIndicatorVisibility = 0;
        boolean badgeVisible = false;
        int videoInfoGetThumbnailIndicatorVisibility;

        // 0x7f9 is the OR of the four masks that read video info (0x4e9, 0x501, 0x411, 0x601).
        // When none of those bits is set, all getters are skipped.
        if ((0x7f9L & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x4e9L) != 0) {

                // A null video info leaves description null and order and span at 0, and these
                // defaults are still passed to the image-size call.
                if (videoInfo != null) {
                    // read videoInfo.description
                    descriptionVideoInfoGetDescription = videoInfo.getDescription();
                    // read videoInfo.order
                    videoInfoOrder = videoInfo.getOrder();
                    // read videoInfo.span
                    videoInfoSpan = videoInfo.getSpan();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                if (videoInfo != null) {
                    // read videoInfo.aspectRatio
                    aspectRatio = videoInfo.getAspectRatio();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                // elementId is stored in thumbnailIndicatorVisibility and then used as a view tag,
                // not as a visibility.
                if (videoInfo != null) {
                    // read videoInfo.elementId
                    thumbnailIndicatorVisibility = videoInfo.getElementId();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                if (videoInfo != null) {
                    // read videoInfo.hasImage
                    badgeVisible = videoInfo.getHasImage();
                }
            }
        }
        // true maps to 0 (View.VISIBLE) and false to 8 (View.GONE). When 0x404 is clear, the
        // fallback 0 is computed but not applied.
        if ((dirtyFlags & 0x404L) != 0) {

            if ((dirtyFlags & 0x404L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // read visible ? 0 : 8
            videoInfoGetThumbnailIndicatorVisibility = ((visible) ? (0) : (8));
        } else {
            videoInfoGetThumbnailIndicatorVisibility = 0;
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.thumbnail.setTag(thumbnailIndicatorVisibility);
            this.container.setTag(thumbnailIndicatorVisibility);
            this.playIcon.setTag(thumbnailIndicatorVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.thumbnail.setAspectRatio(aspectRatio);
        }
        if ((dirtyFlags & 0x4e9L) != 0) {

            // Re-run whenever the video model, description, order or span changes, or on a full
            // rebind.
            ImageBindings.setImageSizeWithCallback(this.thumbnail, descriptionVideoInfoGetDescription, videoInfoSpan, videoInfoOrder, videoModel);
        }
        // Only the initial -1 and invalidateAll set 0x400, so the listener is attached on full
        // rebinds only.
        if ((dirtyFlags & 0x400L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            this.playIcon.setVisibility(videoInfoGetThumbnailIndicatorVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // hasImage drives the badge's visibility through the shared adapter. It stays false
            // while video info is null.
            BindingAdapters.bindVisibility(this.badgeIcon, badgeVisible);
        }
    }

}
