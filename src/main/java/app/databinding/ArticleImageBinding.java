/*
 * Binds an image item to a lead element made of a title view, a subtitle view and an included
 * image layout binding. Setters and observer callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later snapshots those bits, reads the lead item's image (media) once,
 * and pushes into the views and into imageLayout only the values whose masks overlap the snapshot.
 * The lead item is observed through local slot 1 and its media through slot 0, so property changes
 * on either one feed back into the same flag set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public class ArticleImageBinding extends LeadElementImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // The view in slot 0 hosts article_image_layout, and that layout's binding lands in slot 3
        // of the four-slot bindings array.
        includedLayouts.setIncludes(0,
            new String[] {"article_image_layout"},
            new int[] {3},
            new int[] {R.layout.article_image_layout});
        viewIdMap = null;
    }
    // views
    @Nullable
    public final app.databinding.ImageBinding2 imageLayout;
    /**
     * Bit set of pending work, reset by invalidateAll in the constructor. Bits 0x1 to 0x80 come
     * from setters and field changes, and 0x100 means rebind everything. Higher bits are derived
     * inside executeBindings on its local copy only.
     */
    public long dirtyFlags = -1L;

    public ArticleImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views and the included binding from the inflated root into an array indexed
        // by slot, then hands it to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    public ArticleImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the media and slot
        // 1 for the lead item.
        super(bindingComponent, root, 2
            , (de.callemex.android.app.article.view.LeadElementLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to locate these views; titleView's tag is later reused to hold
        // the image's element id.
        this.leadLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageLayout = (app.databinding.ImageBinding2) bindings[3];
        // Makes imageLayout a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.imageLayout);


        setRootTag(root);
        // Ends with a full invalidation so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so the next pass
                // recomputes and writes everything. Assignment rather than OR also drops any older
                // bits.
                dirtyFlags = 0x100L;
        }
        // The included layout is invalidated separately because it keeps its own flags.
        imageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding or the included image binding still has unapplied
        // changes.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (imageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to setters; an unknown id returns false so the caller can tell the
        // variable was not consumed here.
        if (10 == variableId) {
            setViewState((app.gallery.ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setItem((app.article.ArticleClickCallback) variable);
        }
        else if (68 == variableId) {
            setLeadVisible((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            setLeadItem((app.content.ImageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 alone only triggers the 0x104 step, which passes these callbacks to imageLayout as
     * its video model.
     */
    public void setViewState(@Nullable app.gallery.ImageViewCallbacks ViewState) {
        this.mPresenter = ViewState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.article.ArticleClickCallback item) {
        // Bit 0x8 feeds only the 0x108 step, which hands the item to imageLayout as its image
        // model.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLeadVisible(boolean LeadVisible) {
        // Bit 0x10 feeds only the 0x110 step, which forwards the flag to imageLayout.setVisible.
        this.mLeadVisible = LeadVisible;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setLeadItem(@Nullable app.content.ImageItem LeadItem) {
        // Moves the slot-1 observer onto the new lead item so its property changes reach
        // onImageDataChanged. Bit 0x2 is in every media mask, so the image is read again.
        updateRegistration(1, LeadItem);
        this.mLeadItem = LeadItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout uses the same lifecycle owner.
        imageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observable change by slot: 0 is the media registered in executeBindings, 1 is
        // the lead item registered in setLeadItem. Returning true marks the change as needing a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onMediaChanged((app.gallery.ContentItemViewModel) object, fieldId);
            case 1 :
                return onImageDataChanged((app.content.ImageItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets the one bit whose mask reads the matching getter. 11 sets 0x20, and only
     * mask 0x123 reads the credit; 49 sets 0x40 for the element id (mask 0x143); 59 sets 0x80 for
     * the caption (mask 0x183). Field 0 sets 0x1, which every media mask contains.
     */
    public final boolean onMediaChanged(app.gallery.ContentItemViewModel Media, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 sets 0x2 and field 61 sets 0x1. Both lie in mask 0x1e3, so either one makes
     * executeBindings read the image again and re-register it in slot 0.
     */
    public final boolean onImageDataChanged(app.content.ImageItem LeadItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock; changes that arrive during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mediaCaption = null;
        java.lang.String imageSourceLabel = null;
        app.gallery.ContentItemViewModel media = null;
        int mediaFlagColor = 0;
        java.lang.String mediaSecondaryCaption = null;
        app.gallery.ImageViewCallbacks viewState = mPresenter;
        app.article.ArticleClickCallback item = mItem;
        boolean leadVisible = mLeadVisible;
        app.content.ImageItem leadItem = mLeadItem;
        boolean mediaIsNull = false;
        boolean secondaryCaptionIsEmpty = false;
        boolean secondaryCaptionGone = true;
        int secondaryCaptionGoneAndSecondar = 0;
        boolean mediaIsEmpty = false;
        int captionGoneAndCaptionVisible = 0;

        // 0x1e3 covers the lead item, the media bits and the invalidate bit, which are the only
        // sources of media-derived values.
        if ((dirtyFlags & 0x1e3L) != 0) {


            if (leadItem != null) {
                // read leadItem.image
                media = leadItem.getImage();
            }
            // Keeps slot 0 observing whichever image the current lead item holds, even when that
            // is null.
            updateRegistration(0, media);


            if ((dirtyFlags & 0x183L) != 0) {
                if (media != null) {
                    // read leadItem.media.caption
                    mediaCaption = media.getCaption();
                }

                    secondaryCaptionIsEmpty = false;
                    // titleView shows the caption wrapped in the image_source_label string rather
                    // than the raw caption.
                    imageSourceLabel = this.titleView.getResources().getString(R.string.image_source_label, mediaCaption);

                    // read TextUtils.isEmpty(leadItem.media.caption)
                    mediaIsEmpty = android.text.TextUtils.isEmpty(mediaCaption);
                // A null or empty caption hides titleView: caption "" gives GONE, while caption
                // "x" gives VISIBLE.
                if((dirtyFlags & 0x183L) != 0) {
                    if(mediaIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read TextUtils.isEmpty(leadItem.media.caption) ? View.GONE : View.VISIBLE
                    captionGoneAndCaptionVisible = ((mediaIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x123L) != 0) {
                if (media != null) {
                    // read leadItem.image.credit
                    mediaSecondaryCaption = media.getCredit();
                }

                    // mediaIsNull decides whether the credit is tested at all, because local bit
                    // 0x2000 is set only for non-null media.
                    mediaIsNull = media == null;
                if((dirtyFlags & 0x123L) != 0) {
                    if(mediaIsNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x143L) != 0) {
                if (media != null) {
                    // read leadItem.image.elementId
                    mediaFlagColor = media.getElementId();
                }
            }
        }
        // Runs only when media was non-null in this pass, since 0x2000 is added to the local flags
        // just in that case.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read TextUtils.isEmpty(leadItem.media.secondaryCaption)
                secondaryCaptionIsEmpty = android.text.TextUtils.isEmpty(mediaSecondaryCaption);
        }
        if ((dirtyFlags & 0x123L) != 0) {

                // the subtitle is hidden when there is no media or no secondary caption
                if (!mediaIsNull) {
                    // secondaryCaptionGone starts true, so null media keeps the subtitle GONE.
                    // With non-null media, credit "" also gives GONE and credit "Photo" gives
                    // VISIBLE.
                    secondaryCaptionGone = secondaryCaptionIsEmpty;
                }
            if((dirtyFlags & 0x123L) != 0) {
                if(secondaryCaptionGone) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                secondaryCaptionGoneAndSecondar = ((secondaryCaptionGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x143L) != 0) {

            // The image's element id is kept as titleView's tag, replacing the null set in the
            // constructor.
            this.titleView.setTag(java.lang.Integer.valueOf(mediaFlagColor));
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // Text and visibility are written together under mask 0x183, so they always come from
            // the same caption.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, imageSourceLabel);
            this.titleView.setVisibility(captionGoneAndCaptionVisible);
        }
        if ((dirtyFlags & 0x123L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, mediaSecondaryCaption);
            this.subtitleView.setVisibility(secondaryCaptionGoneAndSecondar);
        }
        // The remaining steps forward values to the included layout, each under its own source bit
        // plus 0x100.
        if ((dirtyFlags & 0x104L) != 0) {

                this.imageLayout.setVideoModel(viewState);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                this.imageLayout.setImageModel(item);
        }
        if ((dirtyFlags & 0x103L) != 0) {

                // A new lead item, a whole-media change or an invalidation passes the media on as
                // imageLayout's video info.
                this.imageLayout.setVideoInfo(media);
        }
        if ((dirtyFlags & 0x110L) != 0) {

                this.imageLayout.setVisible(leadVisible);
        }
        // Flushes the included binding now, so the values just set appear in this same pass rather
        // than on a later rebind of its own.
        executeBindingsOn(imageLayout);
    }
}
