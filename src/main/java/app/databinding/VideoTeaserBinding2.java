/*
 * Binds a video teaser item to a card with a title, a section label, an image, a thumbnail
 * placeholder, a play icon and an included duration badge. The video model is observed directly.
 * Its nested image content and that image's style model are observed too, and executeBindings
 * re-registers both on every pass so observation follows the current objects. Setters and change
 * callbacks OR bits into mDirtyFlags, and executeBindings clears them and uses masks to touch only
 * the views whose inputs changed. Card clicks go to the action handler with the video's author and
 * link, and lifecycle, invalidation and pending checks are passed to the duration binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

public class VideoTeaserBinding2 extends ArticleTeaserBinding2 implements ClickHandler.ClickListener {
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(8);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout container4;

    @Nullable
    public final VideoIconDurationBinding durationBinding;

    @Nullable
    public final View.OnClickListener mCallback5;

    /**
     * The bits are 1 for image content or video field 50, 2 for the style model or content field
     * 113, 4 video, 8 detail, 16 showIcon, 32 caption and 64 handler. Bits 128, 256 and 512 are
     * style fields 45, 141 and 152, and bits 1024, 2048, 4096 and 8192 are video fields 49, 94, 73
     * and 136. 16384 is a full refresh. The value starts all-ones until invalidateAll sets 16384.
     */
    public long mDirtyFlags = -1;

    public VideoTeaserBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped: indexes 0 to 6 are layout views and 7 is the included duration
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    public VideoTeaserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved: 0 image content, 1 its style model and 2 the
        // video.
        super(bindingComponent, root, 3, (AppCompatTextView) bindings[6], (View) bindings[5], (SimpleDraweeView) bindings[3], (FrameLayout) bindings[1], (SimpleDraweeView) bindings[2], (AppCompatImageView) bindings[4]);
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.container4 = (LinearLayout) bindings[0];
        this.container4.setTag(null);
        this.durationBinding = (VideoIconDurationBinding) bindings[7];
        // Registers the included binding as a child, so it takes part in this binding's rebinds.
        setContainedBinding(this.durationBinding);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        this.mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setVideo(@Nullable app.article4.ContentItemViewModel video) {
        // Slot 2 observes the video; the nested image and style are registered later in
        // executeBindings, not here.
        updateRegistration(2, video);
        this.mVideo = video;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setShowIcon(boolean showIcon) {
        this.mShowIcon = showIcon;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable StageClickCallback handler) {
        // Stored without observation. Bit 64 appears in none of the executeBindings masks, so the
        // handler matters only on click.
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable ImageViewCallbacks detail) {
        // The detail callbacks are passed to setImageSizeWithCallback, which is why bit 8 is part
        // of the image mask 17295.
        this.mDetail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        this.mCaption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeVideoContent((ContentItemViewModel) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeVideoImageStyle((ImageStyleBinding) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeVideo((app.article4.ContentItemViewModel) object, fieldId);
    }

    /**
     * The whole-object change uses bit 1 and field 113 uses bit 2. Both fall in the 16391 mask, so
     * either one re-evaluates the thumbnail.
     */
    public final boolean onChangeVideoContent(ContentItemViewModel content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 113) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * A new style object sets bit 2. Fields 45, 141 and 152 set bits 128, 256 and 512, which only
     * the image mask 17295 includes, so they refresh the image size without touching the
     * thumbnail.
     */
    public final boolean onChangeVideoImageStyle(ImageStyleBinding imageStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId != 152) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
    }

    /**
     * Each video field gets its own bit, so only the matching view is redrawn. For example, field
     * 136 sets 8192, and the title mask 24580 is the only view-updating mask that contains it.
     */
    public final boolean onChangeVideo(app.article4.ContentItemViewModel video, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId != 136) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnTextLinkListener handler = this.mHandler;
        app.article4.ContentItemViewModel video = this.mVideo;
        int i = 1;
        boolean handlerJavaLangObjectNull = handler != null;
        // Both the handler and the video must be present for the click to be forwarded; otherwise
        // it is ignored.
        if (video == null) {
            i = 0;
        }
        if (handlerJavaLangObjectNull && i != 0) {
            handler.onTextLinkAction(callbackArg_0, video.getAuthor(), video.getLink());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageViewCallbacks detail = this.mDetail;
        boolean showIcon = this.mShowIcon;
        String caption = this.mCaption;
        app.article4.ContentItemViewModel video = this.mVideo;
        int position = 0;
        // 16416 is bits 32 and 16384, so the caption is checked when it changes or on a full
        // refresh.
        long captionFlags = dirtyFlags & 16416;
        boolean captionEmpty;
        if (captionFlags != 0) {
            captionEmpty = TextUtils.isEmpty(caption);
            if (captionFlags != 0) {
                dirtyFlags |= captionEmpty ? 262144L : 131072L;
            }
        } else {
            captionEmpty = false;
        }
        int width;
        int height;
        boolean iconVisible;
        String label;
        int thumbnailVisibility;
        String title;
        String imageUrl;
        // 32655 is every bit except 16, 32 and 64, so any change to the video, its image, its
        // style or detail enters this block.
        if ((dirtyFlags & 32655) != 0) {
            // 17412 is bits 4, 1024 and 16384. The image tag becomes the position stored on the
            // image and thumbnail views.
            if ((dirtyFlags & 17412) != 0 && video != null) {
                position = video.getImageTag();
            } else {
                position = 0;
            }
            if ((dirtyFlags & 17295) != 0) {
                ContentItemViewModel content;
                if (video != null) {
                    content = video.getImage();
                } else {
                    content = null;
                }
                // Registering after each read keeps slot 0 on the video's current image. A null
                // image clears the slot, and the null style that follows then clears slot 1.
                updateRegistration(0, content);
                ImageStyleBinding videoImageStyle;
                if (content != null) {
                    videoImageStyle = content.getPrimaryStyleModel();
                } else {
                    videoImageStyle = null;
                }
                updateRegistration(1, videoImageStyle);
                // 16391 is bits 1, 2, 4 and 16384: the video, its image content or the style model
                // changed.
                long loadedFlags = dirtyFlags & 16391;
                if (loadedFlags != 0) {
                    boolean loaded;
                    if (videoImageStyle != null) {
                        loaded = videoImageStyle.getHasValidStyle();
                    } else {
                        loaded = false;
                    }
                    if (loadedFlags != 0) {
                        dirtyFlags |= loaded ? 65536L : 32768L;
                    }
                    // The thumbnail is hidden once the image is loaded.
                    if (loaded) {
                        thumbnailVisibility = 8;
                    } else {
                        thumbnailVisibility = 0;
                    }
                } else {
                    thumbnailVisibility = 0;
                }
                if (videoImageStyle != null) {
                    // The style model's label, padding and span are passed on as URL, height and
                    // width to setImageSizeWithCallback; without a style they fall back to null, 0
                    // and 0.
                    imageUrl = videoImageStyle.getLabel();
                    height = videoImageStyle.getPadding();
                    width = videoImageStyle.getSpan();
                } else {
                    width = 0;
                    imageUrl = null;
                    height = 0;
                }
            } else {
                thumbnailVisibility = 0;
                width = 0;
                imageUrl = null;
                height = 0;
            }
            // Label, title and icon each use a mask made of bit 4, bit 16384 and one field bit of
            // their own: 4096 for the section label, 8192 for the summary title and 2048 for
            // videoAvailable.
            if ((dirtyFlags & 20484) != 0 && video != null) {
                label = video.getSection();
            } else {
                label = null;
            }
            title = (dirtyFlags & 24580) != 0 && video != null ? video.getSummary() : null;
            if ((dirtyFlags & 18436) != 0 && video != null) {
                iconVisible = video.getVideoAvailable();
            } else {
                iconVisible = false;
            }
        } else {
            imageUrl = null;
            height = 0;
            title = null;
            label = null;
            width = 0;
            iconVisible = false;
            thumbnailVisibility = 0;
        }
        long durationFlags = 16416 & dirtyFlags;
        // Without a caption the "live" label is shown.
        String durationText = durationFlags != 0 ? captionEmpty ? getRoot().getResources().getString(R.string.live) : caption : null;
        if ((dirtyFlags & 24580) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 20484) != 0) {
            TextViewBindingAdapter.setText((CustomBackgroundTextView) this.divider, label);
        }
        if ((dirtyFlags & 16384) != 0) {
            // Only on a full refresh: the root LinearLayout gets its click listener and the image
            // gets a fixed 1.0 aspect ratio.
            this.container4.setOnClickListener(this.mCallback5);
            this.imageView.setAspectRatio(1.0f);
        }
        if (durationFlags != 0) {
            // The included binding is executed at the end of this method, after its title and
            // visibility have been set here.
            this.durationBinding.setTitle(durationText);
        }
        if ((dirtyFlags & 16400) != 0) {
            BindingAdapters.bindVisibility(this.durationBinding.getRoot(), showIcon);
        }
        if ((dirtyFlags & 17412) != 0) {
            // Boxed Integer tags carry the position on both the image and the thumbnail.
            this.imageView.setTag(Integer.valueOf(position));
            this.thumbnail.setTag(Integer.valueOf(position));
        }
        if ((dirtyFlags & 17295) != 0) {
            ImageBindings.setImageSizeWithCallback(this.imageView, imageUrl, height, width, detail);
        }
        if ((dirtyFlags & 16391) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 18436) != 0) {
            BindingAdapters.bindVisibility(this.icon, iconVisible);
        }
        ViewDataBinding.executeBindingsOn(this.durationBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the duration badge has work.
        if (this.durationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        // Invalidating the child too makes a full refresh redraw the duration badge as well.
        this.durationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.durationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (55 == variableId) {
            setDetail((ImageViewCallbacks) variable);
        } else if (72 == variableId) {
            // Id 72 expects a non-null Boolean, since the value is unboxed to a primitive here.
            setShowIcon(((Boolean) variable).booleanValue());
        } else if (21 == variableId) {
            setCaption((String) variable);
        } else if (13 == variableId) {
            setActionHandler((StageClickCallback) variable);
        } else if (149 != variableId) {
            return false;
        } else {
            setVideo((app.article4.ContentItemViewModel) variable);
        }
        return true;
    }

    static {
        // The duration badge layout is included inside view index 1, the FrameLayout, and its
        // binding is stored at index 7; no views are looked up by id alone.
        includedLayouts.setIncludes(1, new String[]{"video_icon_duration"}, new int[]{7}, new int[]{R.layout.video_icon_duration});
        sViewsWithIds = null;
    }
}
