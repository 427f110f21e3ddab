/*
 * Binds a video teaser tile. It shows an image sized by the item's secondary style model, a
 * section text, a summary label, an icon shown when a video is available, and an included badge
 * titled with the video URL or a live caption. Three observables are registered: item (slot 2),
 * its image info (slot 0) and that info's style model (slot 1). Their notifications set
 * fine-grained bits. executeBindings re-walks the item, image and style chain when a related bit
 * is set, pushes values to the views whose masks match, then runs the include.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.article4.ContentItemViewModel;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import app.gallery.ImageStyleBinding;
import app.ui.image.ImageBindings;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

public class VideoTeaserBinding extends TileBaseBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are eight slots in total; the root (slot 0) contains an include of
        // video_icon_duration, which lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[]{"video_icon_duration"}
                , new int[]{5}
                , new int[]{R.layout.video_icon_duration});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views in slots 6 and 7 are found by id and receive no bound value.
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final VideoIconDurationBinding videoIconBinding;
    /**
     * Bits: 0x1 image info, 0x2 style model, 0x4 item, 0x8 index, 0x10 active, 0x20 click
     * callback, 0x40 to 0x200 style properties, 0x400 to 0x2000 item properties, 0x4000 full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    public VideoTeaserBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {

        int index = mIndex;
        StageClickCallback clickCallback = mClickCallback;
        ContentItemViewModel item = mItem;
        boolean clickCallbackJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull = false;

        clickCallbackJavaLangObjectNull = (clickCallback) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both the callback and the item must be bound, or the click is dropped; the index passed
        // is whatever setIndex stored last.
        if (clickCallbackJavaLangObjectNull && itemJavaLangObjectNull) {

            java.lang.String itemAuthor = item.getAuthor();
            de.callemex.android.core.link.Link itemLink = item.getLink();

            clickCallback.onItemClick(callbackArg0, itemAuthor, index, itemLink);
        }
    }

    public VideoTeaserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observable slots that updateRegistration uses.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (de.callemex.android.app.view.CustomBackgroundTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.root.setTag(null);
        this.videoIconBinding = (VideoIconDurationBinding) bindings[5];
        // Registers the include as a child binding driven from this one.
        setContainedBinding(this.videoIconBinding);
        this.image.setTag(null);
        this.icon.setTag(null);
        this.backgroundText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        // Schedules a first full pass with the 0x4000 bit.
        invalidateAll();
    }

    @Override
    public void setClickCallback(@Nullable StageClickCallback ClickCallback) {
        this.mClickCallback = ClickCallback;
        synchronized (this) {
            // Bit 0x20 is in no mask of executeBindings; the callback is read only when a click
            // occurs.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean Active) {
        this.mActive = Active;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized (this) {
            // Like the callback, the index is read only by the click handler, so bit 0x8 changes
            // no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean active = mActive;
        ContentItemViewModel item = mItem;
        int imageTitleSpan = 0;
        float imageTitleAspectRatio = 0f;
        boolean itemVideoAvailable = false;
        int imageTitlePadding = 0;
        java.lang.String itemVideoUrl = null;
        java.lang.String imageTitleLabel = null;
        java.lang.String itemSection = null;
        java.lang.String itemSummary = null;
        ImageStyleBinding detailsTile = null;
        boolean dynamicFooterConfigurationJavaLangObjectNull = false;
        app.gallery.ContentItemViewModel dynamicFooterConfiguration = null;
        java.lang.String itemVideoLive = null;

        // The outer mask 0x7fc7 is the union of all item-derived masks. The inner mask 0x43c7
        // limits the image chain to image info, style model, item, style property bits and full
        // refresh.
        if ((dirtyFlags & 0x7fc7L) != 0) {

            if ((dirtyFlags & 0x43c7L) != 0) {

                if ((item) != (null)) {
                    // read item.imageInfo
                    dynamicFooterConfiguration = item.getImage();
                }
                // Re-registers slot 0 on each pass through here, so the observed image info
                // follows the current item; a null item or image leaves the slot empty.
                updateRegistration(0, dynamicFooterConfiguration);

                if ((dynamicFooterConfiguration) != (null)) {
                    // read item.imageInfo.secondaryStyleModel
                    detailsTile = dynamicFooterConfiguration.getSecondaryStyleModel();
                }
                // Does the same for slot 1 and the style model, which is null whenever the image
                // info is null.
                updateRegistration(1, detailsTile);

                // The aspect ratio is re-read on chain changes or on bit 0x200, which
                // onDetailChanged sets for field id 4; it stays 0 when there is no style model.
                if ((dirtyFlags & 0x4207L) != 0) {

                    if ((detailsTile) != (null)) {
                        // read item.imageInfo.secondaryStyleModel.aspectRatio
                        imageTitleAspectRatio = detailsTile.getAspectRatio();
                    }
                }
                // Label, span and padding share mask 0x41c7, fed by field ids 45, 141 and 152;
                // without a style model they stay null, 0 and 0.
                if ((dirtyFlags & 0x41c7L) != 0) {

                    if ((detailsTile) != (null)) {
                        // read item.imageInfo.secondaryStyleModel.label
                        imageTitleLabel = detailsTile.getLabel();
                        // read item.imageInfo.secondaryStyleModel.span
                        imageTitleSpan = detailsTile.getSpan();
                        // read item.imageInfo.secondaryStyleModel.padding
                        imageTitlePadding = detailsTile.getPadding();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x4404L) != 0) {

            if (item != null) {
                // read item.videoUrl
                itemVideoUrl = item.getVideoUrl();
            }

            // TextUtils.isEmpty treats null and an empty string alike. Example: with no item the
            // URL is null, so the badge title becomes the live string; a non-empty URL is shown as
            // it is.
            dynamicFooterConfigurationJavaLangObjectNull = TextUtils.isEmpty(itemVideoUrl);
            if ((dirtyFlags & 0x4404L) != 0) {
                if (dynamicFooterConfigurationJavaLangObjectNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if (dynamicFooterConfigurationJavaLangObjectNull) {
                itemVideoLive = getRoot().getResources().getString(R.string.live);
            } else {
                itemVideoLive = itemVideoUrl;
            }
        }
        // Section, summary and availability each have their own bit (0x1000, 0x2000, 0x800) plus
        // the item and full-refresh bits, so one property change updates one view.
        if ((dirtyFlags & 0x5004L) != 0) {

            if ((item) != (null)) {
                // read item.section
                itemSection = item.getSection();
            }
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            if ((item) != (null)) {
                // read item.summary
                itemSummary = item.getSummary();
            }
        }
        if ((dirtyFlags & 0x4804L) != 0) {

            if ((item) != (null)) {
                // read item.videoAvailable
                itemVideoAvailable = item.getVideoAvailable();
            }
        }
        // mCallback1 is final, so it is set only on full refresh.
        if ((dirtyFlags & 0x4000L) != 0) {

            root.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4404L) != 0) {

            // Marks the include dirty; executeBindingsOn at the end runs it within this pass.
            this.videoIconBinding.setTitle(itemVideoLive);
        }
        // Mask 0x4010 shows or hides the badge's root from active alone, independent of the item.
        if ((dirtyFlags & 0x4010L) != 0) {

            BindingAdapters.bindVisibility(this.videoIconBinding.getRoot(), active);
        }
        if ((dirtyFlags & 0x4207L) != 0) {

            this.image.setAspectRatio(imageTitleAspectRatio);
        }
        if ((dirtyFlags & 0x41c7L) != 0) {

            ImageBindings.setImageSize(this.image, imageTitleLabel, imageTitlePadding, imageTitleSpan);
        }
        if ((dirtyFlags & 0x4804L) != 0) {

            BindingAdapters.bindVisibility(this.icon, itemVideoAvailable);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backgroundText, itemSection);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemSummary);
        }
        // Runs last, so the include applies the title set above within this pass.
        executeBindingsOn(videoIconBinding);
    }

    @Override
    public void setItem(@Nullable ContentItemViewModel Item) {
        // Slot 2 observes the item itself; its notifications arrive at onVideoChanged.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 149 is the item's variable id, the same id setVariable dispatches on.
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes with the same lifecycle.
        videoIconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (videoIconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4000, which every mask in executeBindings includes; the
            // include is invalidated as well.
            mDirtyFlags = 0x4000L;
        }
        videoIconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers are the ones given to updateRegistration: 0 image info, 1 style
        // model, 2 item.
        switch (localFieldId) {
            case 0:
                return onContentChanged((app.gallery.ContentItemViewModel) object, fieldId);
            case 1:
                return onDetailChanged((ImageStyleBinding) object, fieldId);
            case 2:
                return onVideoChanged((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids mirror the notifyPropertyChanged calls: 93 index, 72 active, 13 callback, 149
        // item.
        if (93 == variableId) {
            setIndex((Integer) variable);
        } else if (72 == variableId) {
            setActive((Boolean) variable);
        } else if (13 == variableId) {
            setClickCallback((StageClickCallback) variable);
        } else if (149 == variableId) {
            setItem((ContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onContentChanged(app.gallery.ContentItemViewModel ContentItem, int fieldId) {
        // Both bits are in mask 0x43c7, so either one re-walks the image chain; field 75 maps to
        // the style-model bit, so a new style model gets re-read and re-registered.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onDetailChanged(ImageStyleBinding StyleModel, int fieldId) {
        // Field 0 marks the whole style model. The other fields mark single properties: 4 feeds
        // only the aspect-ratio mask, and 45, 141 and 152 feed only the size mask.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 45: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 141: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 152: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onVideoChanged(ContentItemViewModel Video, int fieldId) {
        // Field 0 dirties everything derived from the item, and 50 re-reads the image info. Fields
        // 21, 94, 73 and 136 each update just the badge title, the icon, the section or the
        // summary.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 50: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 136: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
}
