/*
 * Binds a video teaser row: a caption and duration include, a title, a section line, an image
 * sized from its active style, a thumbnail, an icon and a click on the whole row. Three objects
 * are observed: the item view model (slot 2), its ImageInfo (slot 0) and that info's active style
 * (slot 1). Their change handlers and the setters set bits in dirtyFlags, and executeBindings
 * recomputes and applies only the values whose masks hit. The included binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import article.ContentItemViewModel;
import gallery.ImageInfo;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import app.link2.OnTextLinkListener;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;

public class VideoItemBinding extends ArticleTeaserBinding2 implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout container3;
    @Nullable
    public final VideoIconDurationBinding includedVideo;
    // Bit set of bindings that still have to be executed
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 contains the video_icon_duration include, whose binding lands in slot
        // 7 of the 8-slot array.
        sIncludes.setIncludes(1, new String[]{"video_icon_duration"}, new int[]{7}, new int[]{R.layout.video_icon_duration});
        sViewsWithIds = null;
    }

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, slots 0 to 2.
        super(bindingComponent, root, 3, (AppCompatTextView) bindings[6], (View) bindings[5], (SimpleDraweeView) bindings[3], (FrameLayout) bindings[1], (SimpleDraweeView) bindings[2], (AppCompatImageView) bindings[4]);
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.container3 = (LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.includedVideo = (VideoIconDurationBinding) bindings[7];
        // Marks the include as a child of this binding.
        setContainedBinding(this.includedVideo);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and id 1; it is attached to the row only in a
        // full pass.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        OnTextLinkListener action = this.handler;
        ContentItemViewModel teaserItem = this.video;
        // The row click does nothing unless both the handler and the video are set; it passes the
        // video's author and link.
        if ((action != null) && (teaserItem != null)) {
            action.onTextLinkAction(view, teaserItem.getAuthor(), teaserItem.getLink());
        }
    }

    @Override
    public void setActionHandler(@Nullable StageClickCallback stageClickCallback) {
        this.handler = stageClickCallback;
        synchronized (this) {
            // Bit 64 is in no mask of executeBindings; the handler is read only when a click
            // arrives.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String str) {
        this.caption = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable ImageViewCallbacks imageViewCallbacks) {
        this.detail = imageViewCallbacks;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setShowIcon(boolean z) {
        this.showIcon = z;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks imageViewCallbacks = this.detail;
        boolean showIcon = this.showIcon;
        String str2 = this.caption;
        ContentItemViewModel itemViewModel = this.video;
        int position = 0;
        boolean isEmpty = false;
        // 16416 = 16384 + 32: a caption change or a full pass. An empty or null caption later
        // shows the live string resource instead; e.g. caption "" gives isEmpty true.
        if ((16416 & dirtyFlags2) != 0) {
            isEmpty = TextUtils.isEmpty(str2);
            if ((dirtyFlags2 & 16416) != 0) {
                dirtyFlags2 = isEmpty ? dirtyFlags2 | 262144 : dirtyFlags2 | 131072;
            }
        }
        String infoString = null;
        String trackingUrl = null;
        String format = null;
        boolean hasImage = false;
        int border = 0;
        int span = 0;
        int visible = 0;
        String title = null;
        // 32655 covers every bit from 1 to 16384 except 16, 32 and 64, so any item, image or style
        // change enters this block, and the inner masks narrow it down.
        if ((32655 & dirtyFlags2) != 0) {
            // 17412 = 16384 + 1024 + 4. When that mask misses or there is no item, position takes
            // border, which is still 0 here.
            if ((dirtyFlags2 & 17412) == 0 || itemViewModel == null) {
                position = border;
            } else {
                position = itemViewModel.getPosition();
            }
            // 17295 = 16384 + 512 + 256 + 128 + 8 + 4 + 2 + 1. Slots 0 and 1 are re-registered to
            // the current item's ImageInfo and its active style, so observation follows a replaced
            // item or style.
            if ((dirtyFlags2 & 17295) != 0) {
                ImageInfo imageInfo = itemViewModel != null ? itemViewModel.getImageInfo() : null;
                updateRegistration(0, imageInfo);
                ImageStyleBinding imageStyleBinding = imageInfo != null ? imageInfo.getActiveStyleModel() : null;
                updateRegistration(1, imageStyleBinding);
                // 16391 = 16384 + 4 + 2 + 1: a valid style hides the thumbnail (GONE, 8),
                // otherwise it is shown; with no style the flag stays false and the thumbnail is
                // shown.
                if ((dirtyFlags2 & 16391) != 0) {
                    if (imageStyleBinding != null) {
                        hasImage = imageStyleBinding.hasValidStyle();
                    }
                    if ((dirtyFlags2 & 16391) != 0) {
                        dirtyFlags2 |= hasImage ? 65536 : 32768;
                    }
                    visible = hasImage ? 8 : 0;
                }
                // Without a style the size call below gets a null label and zero padding and span.
                if (imageStyleBinding != null) {
                    format = imageStyleBinding.getLabel();
                    border = imageStyleBinding.getPadding();
                    span = imageStyleBinding.getSpan();
                }
            }
            // 20484 (bit 4096) drives the section text, 24580 (bit 8192) the info string and 18436
            // (bit 2048) the icon flag; hasImage is reused for the icon after the thumbnail
            // visibility was already taken from it.
            String section = ((dirtyFlags2 & 20484) == 0 || itemViewModel == null) ? null : itemViewModel.getSection();
            infoString = ((dirtyFlags2 & 24580) == 0 || itemViewModel == null) ? null : itemViewModel.getInfoString();
            hasImage = ((dirtyFlags2 & 18436) == 0 || itemViewModel == null) ? false : itemViewModel.hasIcon();
            title = section;
        }
        if ((16416 & dirtyFlags2) != 0) {
            if (isEmpty) {
                // Falls back to the live string resource for an empty caption.
                trackingUrl = this.getRoot().getResources().getString(R.string.live);
            } else {
                trackingUrl = str2;
            }
        }
        if ((24580 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(this.titleView, infoString);
        }
        if ((20484 & dirtyFlags2) != 0) {
            // divider is cast to TextView so the section text can be written into it.
            TextViewBindingAdapter.setText((TextView) this.divider, title);
        }
        // Only a full pass attaches the row listener and fixes the image to a 1:1 aspect ratio.
        if ((16384 & dirtyFlags2) != 0) {
            this.container3.setOnClickListener(this.clickListener);
            this.imageView.setAspectRatio(1.0f);
        }
        if ((dirtyFlags2 & 16416) != 0) {
            this.includedVideo.setTitle(trackingUrl);
        }
        if ((dirtyFlags2 & 16400) != 0) {
            // showIcon controls the whole include's root through bindVisibility.
            BindingAdapters.bindVisibility(this.includedVideo.getRoot(), showIcon);
        }
        if ((dirtyFlags2 & 17412) != 0) {
            // Both images carry the item's position as an Integer tag, 0 without an item.
            this.imageView.setTag(Integer.valueOf(position));
            this.thumbnail.setTag(Integer.valueOf(position));
        }
        if ((dirtyFlags2 & 17295) != 0) {
            // Also re-run when the detail callbacks (bit 8) change, since they are passed along
            // with the style's label, padding and span.
            ImageBindings.setImageSizeWithCallback(this.imageView, format, border, span, imageViewCallbacks);
        }
        if ((16391 & dirtyFlags2) != 0) {
            this.thumbnail.setVisibility(visible);
        }
        if ((dirtyFlags2 & 18436) != 0) {
            BindingAdapters.bindVisibility(this.icon, hasImage);
        }
        // Runs the include last so the title and visibility set above are applied in the same
        // pass.
        executeBindingsOn(this.includedVideo);
    }

    @Override
    public void setVideo(@Nullable ContentItemViewModel itemViewModel) {
        // Slot 2 observes the item; its property changes arrive in onChangeVideoItem.
        updateRegistration(2, itemViewModel);
        this.video = itemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * Maps item property ids to bits: 0 to 4 (whole item), 49 to 1024 (position tags), 50 to 1
     * (image work), 94 to 2048 (icon), 73 to 4096 (section text), 136 to 8192 (info string); any
     * other id returns false.
     */
    public final boolean onChangeVideoItem(ContentItemViewModel teaserItem, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 49) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (i == 50) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 94) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (i == 73) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (i == 136) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the ImageInfo: id 0 sets bit 1 and id 113 sets bit 2, both re-running the image size
     * and thumbnail work.
     */
    public final boolean onChangeVideoMeta(ImageInfo imageInfo, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i != 113) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts.
        return this.includedVideo.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16384;
        }
        // The include is invalidated too, so a full pass refreshes it as well.
        this.includedVideo.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 1, the active style: id 0 sets 2, 45 sets 128, 141 sets 256, 152 sets 512; bits 128 to
     * 512 re-run only the image size call, not the thumbnail visibility.
     */
    public final boolean onChangeVideoStatus(ImageStyleBinding imageStyleBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 45) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i == 141) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (i != 152) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot index to handler: 0 image info, 1 active style, 2 item.
        if (i == 0) {
            return onChangeVideoMeta((ImageInfo) obj, i2);
        }
        if (i == 1) {
            return onChangeVideoStatus((ImageStyleBinding) obj, i2);
        }
        if (i != 2) {
            return false;
        }
        return onChangeVideoItem((ContentItemViewModel) obj, i2);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner.
        this.includedVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (55 == i) {
            setDetail((ImageViewCallbacks) obj);
        } else if (72 == i) {
            // The value for id 72 is unboxed to boolean, so it must be non-null.
            setShowIcon((Boolean) obj);
        } else if (21 == i) {
            setCaption((String) obj);
        } else if (13 == i) {
            setActionHandler((StageClickCallback) obj);
        } else if (149 != i) {
            return false;
        } else {
            setVideo((ContentItemViewModel) obj);
        }
        return true;
    }
}
