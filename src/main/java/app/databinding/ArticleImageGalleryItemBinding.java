/*
 * Keeps a ticker row's summary text, section badge, title, video icon and image in step with a
 * ContentItemViewModel, its nested image info and that info's secondary style model. The setters,
 * and observer callbacks arriving through onFieldChange, OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes a snapshot of the bits, clears them, reads the
 * model, moves the observers for the nested objects (slots 0 and 1), and then writes only the
 * views whose masks overlap the snapshot. Clicks on the root layout and on the image container
 * reach _internalCallbackOnClick through two ClickHandler instances, and that method forwards the
 * headline and link to the current ClickCallbackHolder.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui2.BindingAdapters;
import click.ClickHandler;
import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.model.ClickCallbackHolder;
import de.callemex.android.app.view.CustomBackgroundTextView;

/**
 * Binds one ticker_teaser row to a ContentItemViewModel. Each bit of mDirtyFlags marks one
 * changed input, and executeBindings rewrites only the views whose mask overlaps the set bits.
 */
public class ArticleImageGalleryItemBinding extends TickerTeaserBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8000. Bit
     * 0x8000 is part of every mask in executeBindings, so the first pass writes every view and
     * attaches the listeners.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Set up with source id 1 and attached to rootLayout only when bit 0x8000 is set;
     * clickListener2 carries id 2 and goes on the image container.
     */
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener2;

    public ArticleImageGalleryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ArticleImageGalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the observer slots used in onFieldChange: 0 for image info,
        // 1 for the style model and 2 for the ticker model.
        super(bindingComponent, root, 3
                , (TextView) bindings[6]
                , (CustomBackgroundTextView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (SimpleDraweeView) bindings[3]
                , (FrameLayout) bindings[2]
        );
        this.text.setTag(null);
        this.badge.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The listeners are final and created here, before invalidateAll schedules the pass that
        // attaches them.
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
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
        // Only the three known ids are routed to setters; any other id returns false so the caller
        // knows it was not consumed.
        boolean variableSet = true;
        if (55 == variableId) {
            setTeaserItem((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setTickerItem((ClickCallbackHolder) variable);
        } else if (149 == variableId) {
            setTickerModel((ContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeaserItem(@Nullable ImageViewCallbacks TeaserItem) {
        this.mTeaserItem = TeaserItem;
        synchronized (this) {
            // Bit 0x8 is part of mask 0x80ef, so a new callback object re-runs
            // setImageSizeWithCallback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTickerItem(@Nullable ClickCallbackHolder TickerItem) {
        this.mTickerItem = TickerItem;
        synchronized (this) {
            // Bit 0x10 is left out of every mask in executeBindings, so no view changes; the click
            // handler reads mTickerItem when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTickerModel(@Nullable ContentItemViewModel TickerModel) {
        // Moves the slot-2 observer to the new model, so that model's later property changes reach
        // onItemChanged through onFieldChange.
        updateRegistration(2, TickerModel);
        this.mTickerModel = TickerModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, and fieldId is the changed property, with 0
        // standing for the whole object; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onImageChanged((app.gallery.ContentItemViewModel) object, fieldId);
            case 1 :
                return onMediaChanged((ImageStyleBinding) object, fieldId);
            case 2 :
                return onItemChanged((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Either bit feeds the image path. For example, field 75 sets 0x2, which overlaps 0x8107 and
     * 0x80ef, so the aspect ratio and the image size call are both refreshed.
     */
    public final boolean onImageChanged(app.gallery.ContentItemViewModel ImageInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fields 45, 141 and 152 set bits (0x20, 0x40, 0x80) that only mask 0x80ef contains, so they
     * refresh the image URL and size without touching the aspect ratio.
     */
    public final boolean onMediaChanged(ImageStyleBinding Media, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 50 sets 0x1, the same bit as an image info change, so the pass fetches the image info
     * again and re-registers its observers; every other field sets a bit that one view block
     * tests.
     */
    public final boolean onItemChanged(ContentItemViewModel TickerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ImageViewCallbacks teaserItem = mTeaserItem;
        ContentItemViewModel tickerModel = mTickerModel;
        long imageFlags = dirtyFlags & 0x80efL;
        String summary = null;
        int tickerModelPosition;
        float aspectRatio;
        CharSequence relativeTime;
        String imageUrl;
        String headline;
        int imageHeight;
        String tickerModelSection;
        boolean hasVideo;
        int imageWidth;
        int sectionVisibility;
        int summaryVisibility;

        // 0xffef covers every input bit except 0x10, so a pass triggered only by a new ticker item
        // skips all model reads.
        if ((0xffefL & dirtyFlags) != 0L) {
            // getImageTag is read only when the model, field 49 (0x800) or a full invalidate is
            // dirty, and it ends up as the image view's tag.
            tickerModelPosition = (dirtyFlags & 0x8804L) != 0L && tickerModel != null ? tickerModel.getImageTag() : 0;
            if ((dirtyFlags & 0x8604L) != 0L && tickerModel != null) {
                relativeTime = tickerModel.getRelativeTime();
                headline = tickerModel.getHeadline();
            } else {
                relativeTime = null;
                headline = null;
            }
            // Fetching the image info and style model again here, and handing them to
            // updateRegistration, keeps observer slots 0 and 1 attached to the objects the current
            // model holds.
            if ((dirtyFlags & 0x81efL) != 0L) {
                app.gallery.ContentItemViewModel tickerModelImageInfo;
                if (tickerModel != null) {
                    tickerModelImageInfo = tickerModel.getImage();
                } else {
                    tickerModelImageInfo = null;
                }
                updateRegistration(0, tickerModelImageInfo);
                ImageStyleBinding secondaryStyleModel;
                if (tickerModelImageInfo != null) {
                    secondaryStyleModel = tickerModelImageInfo.getSecondaryStyleModel();
                } else {
                    secondaryStyleModel = null;
                }
                updateRegistration(1, secondaryStyleModel);
                if ((dirtyFlags & 0x8107L) != 0L && secondaryStyleModel != null) {
                    aspectRatio = secondaryStyleModel.getAspectRatio();
                } else {
                    aspectRatio = 0.0F;
                }
                // imageFlags also contains 0x8, so a new teaser callback reads the label, span and
                // padding again even when the style model is unchanged.
                if (imageFlags != 0L && secondaryStyleModel != null) {
                    imageUrl = secondaryStyleModel.getLabel();
                    imageHeight = secondaryStyleModel.getSpan();
                    imageWidth = secondaryStyleModel.getPadding();
                } else {
                    imageUrl = null;
                    imageWidth = 0;
                    imageHeight = 0;
                }
            } else {
                imageUrl = null;
                imageWidth = 0;
                aspectRatio = 0.0F;
                imageHeight = 0;
            }
            // Starts as GONE and turns VISIBLE only when the summary is non-empty; if the summary
            // mask is clean, it is overwritten with 0, which is never applied.
            summaryVisibility = View.GONE;
            long sectionFlags = dirtyFlags & 0xa004L;
            if (sectionFlags != 0L) {
                if (tickerModel != null) {
                    tickerModelSection = tickerModel.getSection();
                } else {
                    tickerModelSection = null;
                }
                boolean sectionIsEmpty = TextUtils.isEmpty(tickerModelSection);
                if (sectionFlags != 0L) {
                    dirtyFlags |= sectionIsEmpty ? 0x80000L : 0x40000L;
                }
                // the section badge is hidden when there is no section text
                sectionVisibility = sectionIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                tickerModelSection = null;
                // This placeholder is never applied, because the badge block below checks the same
                // 0xa004 mask.
                sectionVisibility = 0;
            }
            long summaryFlags = dirtyFlags & 0xc004L;
            if (summaryFlags != 0L) {
                if (tickerModel != null) {
                    summary = tickerModel.getSummary();
                }
                boolean summaryIsEmpty = TextUtils.isEmpty(summary);
                if (summaryFlags != 0L) {
                    dirtyFlags |= summaryIsEmpty ? 0x20000L : 0x10000L;
                }
                if (!summaryIsEmpty) {
                    summaryVisibility = View.VISIBLE;
                }
            } else {
                summaryVisibility = 0;
            }
            if ((dirtyFlags & 0x9004L) != 0L && tickerModel != null) {
                hasVideo = tickerModel.getVideoAvailable();
            } else {
                hasVideo = false;
            }
        } else {
            summary = null;
            tickerModelSection = null;
            headline = null;
            relativeTime = null;
            imageUrl = null;
            sectionVisibility = 0;
            summaryVisibility = 0;
            hasVideo = false;
            tickerModelPosition = 0;
            imageWidth = 0;
            imageHeight = 0;
            aspectRatio = 0.0F;
        }
        // Summary and section each get their text and visibility written together, so an empty
        // string both clears the text and hides the view.
        if ((dirtyFlags & 0xc004L) != 0L) {
            TextViewBindingAdapter.setText(this.text, summary);
            this.text.setVisibility(summaryVisibility);
        }
        if ((dirtyFlags & 0xa004L) != 0L) {
            TextViewBindingAdapter.setText(this.badge, tickerModelSection);
            this.badge.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener1);
            this.container.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x8604L) != 0L) {
            // The title gets the relative time and the headline through one adapter call, and
            // either field (0x200 or 0x400) triggers it.
            BindingAdapters.bindTimeToNow(this.titleView, relativeTime, headline);
        }
        if ((dirtyFlags & 0x9004L) != 0L) {
            BindingAdapters.bindVisibility(this.icon, hasVideo);
        }
        if ((dirtyFlags & 0x8804L) != 0L) {
            this.image.setTag(Integer.valueOf(tickerModelPosition));
        }
        if ((dirtyFlags & 0x8107L) != 0L) {
            this.image.setAspectRatio(aspectRatio);
        }
        if ((dirtyFlags & 0x80efL) != 0L) {
            // The teaser item is passed as the callback, together with the URL and the size taken
            // from the style model, or null and zeros if that model is absent.
            ImageBindings.setImageSizeWithCallback(this.image, imageUrl, imageWidth, imageHeight, teaserItem);
        }
    }

    // source 1 is the root layout, source 2 the image container
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        if (sourceId == 1) {
            ClickCallbackHolder tickerItem = mTickerItem;
            ContentItemViewModel tickerModel = mTickerModel;
            // The holder and model are read at click time, and a click is dropped when either is
            // null.
            if ((tickerItem != null) && (tickerModel != null)) {
                tickerItem.onTextLinkAction(callbackArg_0, tickerModel.getHeadline(), tickerModel.getLink());
            }
        }
        else if (sourceId == 2) {
            ClickCallbackHolder tickerItem = mTickerItem;
            ContentItemViewModel tickerModel = mTickerModel;
            if ((tickerItem != null) && (tickerModel != null)) {
                tickerItem.onTextLinkClick(callbackArg_0, tickerModel.getHeadline(), tickerModel.getLink());
            }
        }
    }
}
