/*
 * Shows a teaser's summary in a title view, sizes an image view from a style model reached through
 * the teaser, and forwards clicks on the root view to the headline callback. The teaser, its image
 * info and that info's tertiary style are observed as local fields 1, 0 and 2. The last two are
 * re-registered on each pass that reads them again, so a replaced object stops being watched.
 * Setters and change callbacks only set bits and request a rebind; executeBindings snapshots the
 * bits and updates the title, aspect ratio and image size, each under its own mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.link2.OnTextLinkListener;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import social.ui.ClickCallback;

/**
 * Binds the teaser's title and one image view from its image style and sends the row's clicks to the headline
 * listener. Dirty bits: 1 image info, 2 teaser, 4 style object, 16 headline, 64/128/256/512 single
 * style properties, 1024 full rebind.
 */
public class ImageElementBinding extends HeadlineTeaserBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    @NonNull
    public final TextView titleView;

    @Override
    public final void _internalCallbackOnClick(int n, View view) {
        OnTextLinkListener onTextLinkListener = mHeadline;
        ContentItemViewModel teaser = this.mTeaser;
        boolean hasTeaser = false;
        boolean hasListener;
        if (onTextLinkListener != null) {
            hasListener = true;
        } else {
            hasListener = false;
        }
        if (teaser != null) {
            hasTeaser = true;
        }
        if (hasListener && hasTeaser) {
            onTextLinkListener.onTextLinkAction(view, teaser.getAuthor(), teaser.getLink());
        }
    }

    public ImageElementBinding(@Nullable DataBindingComponent debugComponent, @NonNull View debugRoot) {
        // objects[0] is the row, objects[1] the image, objects[2] the title.
        this(debugComponent, debugRoot, ViewDataBinding.mapBindings(debugComponent, debugRoot, 3, includes, viewsWithIds));
    }

    public ImageElementBinding(DataBindingComponent debugComponent, View debugRoot, Object[] objects) {
        // The 3 is the number of local observable slots, matching registration ids 0, 1 and 2 used
        // below.
        super(debugComponent, debugRoot, 3, (SimpleDraweeView) objects[1]);
        dirtyFlags = -1L;
        super.teaserImage.setTag(null);
        titleView = (TextView) objects[2];
        titleView.setTag(null);
        setRootTag(debugRoot);

        // Routes root clicks into _internalCallbackOnClick through ClickHandler, with callback id
        // 1.
        clickListener = new ClickHandler(this, 1);
        // Overwrites the -1 set above with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setHeadline(@Nullable ClickCallback headline) {
        this.mHeadline = headline;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Image-info changes: id 0 marks the image info itself (bit 1), and id 1 marks a replaced
     * style object (bit 4), so the style is fetched and observed again.
     */
    public final boolean onChangeMedia(app.gallery.ContentItemViewModel imageInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTeaser(@Nullable ContentItemViewModel teaser) {
        // Registering before storing keeps slot 1 in step with mTeaser. Notifications from a
        // previous teaser stop reaching onChangeItem.
        updateRegistration(1, teaser);
        this.mTeaser = teaser;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits atomically. Changes that arrive while the views are updated
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ContentItemViewModel teaser = this.mTeaser;
        String label = null;
        int span = 0;
        int padding = 0;
        float aspectRatio = 0.0F;
        // 1991 is every bit except 8 and 16. A headline change alone does not read the teaser
        // chain again.
        if ((1991L & dirtyFlags) != 0L) {
            app.gallery.ContentItemViewModel imageInfo;
            if (teaser != null) {
                imageInfo = teaser.getImage();
            } else {
                imageInfo = null;
            }
            // Re-registration happens on each pass that reaches this block, so slots 0 and 2
            // always follow the current image info and style.
            updateRegistration(0, imageInfo);

            ImageStyleBinding style;
            if (imageInfo != null) {
                style = imageInfo.getTertiaryStyleModel();
            } else {
                style = null;
            }
            updateRegistration(2, style);

            // 1479 is 1024+256+128+64+4+2+1. For example, a style change with id 141 sets bit 128,
            // which re-reads span, label and padding but not the aspect ratio. A null style leaves
            // 0, null and 0.
            if ((dirtyFlags & 1479L) != 0L && style != null) {
                span = style.getSpan();
                label = style.getLabel();
                padding = style.getPadding();
            }
            // 1543 is 1024+512+4+2+1: only style id 4 (bit 512) or a replaced teaser, image or
            // style refreshes the aspect ratio. With no style it is set to 0.0.
            if ((dirtyFlags & 1543L) != 0L && style != null) {
                aspectRatio = style.getAspectRatio();
            }
        }

        if ((dirtyFlags & 1024L) != 0L) {
            // Only bit 1024 attaches the listener, so later partial passes do not set it again.
            getRoot().setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 1026L) != 0L) {
            // 1026 is the full-rebind bit plus the teaser bit. A null teaser clears the title
            // text.
            titleView.setText(teaser != null ? teaser.getSummary() : null);
        }

        if ((dirtyFlags & 1543L) != 0L) {
            super.teaserImage.setAspectRatio(aspectRatio);
        }

        if ((dirtyFlags & 1479L) != 0L) {
            ImageBindings.setImageSize(super.teaserImage, label, padding, span);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Teaser changes: id 0 replaces the teaser (bit 2), and id 50 sets bit 1 so the image info is
     * read again.
     */
    public final boolean onChangeItem(ContentItemViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Style changes: id 0 is the whole object (bit 4). Ids 45, 141 and 152 set 64, 128 and 256,
     * which only resize the image. Id 4 sets 512, which only updates the aspect ratio.
     */
    public final boolean onChangeImage(ImageStyleBinding style, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the flag only: it sets no dirty bit and requests no rebind.
     */
    public void setDimmed(boolean highlighted) {
        this.mHighlighted = highlighted;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeMedia((app.gallery.ContentItemViewModel)object, fieldId);
            case 1:
                return onChangeItem((ContentItemViewModel)object, fieldId);
            case 2:
                return onChangeImage((ImageStyleBinding)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (72 == variableId) {
            // The cast unboxes to a primitive boolean, so the value for id 72 must be non-null.
            this.setDimmed((Boolean)variable);
            handled = true;
        } else if (13 == variableId) {
            this.setHeadline((ClickCallback)variable);
            handled = true;
        } else if (37 == variableId) {
            this.setCaption((String)variable);
            handled = true;
        } else if (149 == variableId) {
            this.setTeaser((ContentItemViewModel)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Stores the text into mTitle only, without setting a dirty bit or requesting a rebind.
     */
    public void setCaption(@Nullable String caption) {
        mTitle = caption;
    }
}
