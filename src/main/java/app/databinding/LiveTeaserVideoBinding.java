/*
 * Binds a live video teaser: a clickable frame with a preview image, a video label and an included
 * overlay. It is fed by a teaser, a label view model, a highlighted flag, a title and a click
 * callback. Setters, and the field-change handlers for observed slots 0 to 3, only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears the bits, updates just
 * the views whose masks overlap them, and flushes the overlay. A click on the frame passes the
 * teaser's author and link to the callback.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import click.ClickHandler;
import content.ContentItemViewModel;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.TeaserVideoLabel;
import gallery.ImageItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

public class LiveTeaserVideoBinding extends BaseStageBlockBinding implements ClickHandler.ClickListener {

    /**
     * View 0 includes stage_image_square, which mapBindings places at bindings index 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"stage_image_square"},
            new int[] {3},
            new int[] {R.layout.stage_image_square});
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    public final FrameLayout container6;
    @Nullable
    public final View.OnClickListener clickListener;
    
    // runtime
    public long dirtyFlags = -1L;
    
    public LiveTeaserVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-entry array: 0 the frame, 1 the image, 2 the video label, 3 the
        // overlay binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LiveTeaserVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are registered; the two null arguments leave those base-class
        // views unset for this layout.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[1]
            , null
            , null
            , (OverlayLiveInfoBinding) bindings[3]
            , (TeaserVideoLabel) bindings[2]
            );
        this.container6 = (FrameLayout) bindings[0];
        this.container6.setTag(null);
        this.image.setTag(null);
        // Ties the overlay to this binding so its rebind requests are routed through this one.
        setContainedBinding(this.overlay);
        this.videoLabel.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 appears in every mask tested by executeBindings, so one pass rewrites all
            // views.
            dirtyFlags = 1024L;
        }
        overlay.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or the included overlay still has pending
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (overlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its generated id to the matching setter, and unknown ids return
     * false. A value of the wrong type fails its cast, and null for the boolean id fails on
     * unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setLabelViewModel((ImageViewCallbacks) variable);
        }
        else if (72 == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (13 == variableId) {
            setContentItem((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setTeaser((ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter stores the value, sets its own bit under the lock, notifies the property and
     * requests a rebind. Here 0x10 matches only mask 0x410, so only the overlay's image callbacks
     * are reset.
     */
    @Override
    public void setLabelViewModel(@Nullable ImageViewCallbacks LabelViewModel) {
        this.labelViewModel = LabelViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * 0x20 matches only mask 0x420, which toggles the video label's visibility.
     */
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * 0x40 matches only mask 0x440, which recomputes the label text and its fallback.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x80. The click handler reads contentItem when a click
     * arrives, so a new callback needs no view update.
     */
    @Override
    public void setContentItem(@Nullable StageClickCallback ContentItem) {
        this.contentItem = ContentItem;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTeaser(@Nullable ContentItemViewModel Teaser) {
        // Registering the teaser in slot 3 routes its property changes to onChangeStage and
        // replaces whatever was observed in that slot.
        updateRegistration(3, Teaser);
        this.teaser = Teaser;
        synchronized(this) {
            // 0x8 lies in masks 0x608, 0x50e and 0x408, so the image visibility, the overlay
            // visibility and the overlay's teaser are all refreshed.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.overlay.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by registration slot: 0 to the overlay include, 1 to the image info, 2 to
     * its style model, 3 to the teaser. Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((OverlayLiveInfoBinding) object, fieldId);
            case 1 :
                return onChangeVideoItem((ImageItemViewModel) object, fieldId);
            case 2 :
                return onChangeImageItem((ImageStyleBinding) object, fieldId);
            case 3 :
                return onChangeStage((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    public final boolean onChangeInclude(OverlayLiveInfoBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2 and field 111 sets 0x4. Both lie in mask 0x50e, so the style
     * model is fetched again and re-registered.
     */
    public final boolean onChangeVideoItem(ImageItemViewModel VideoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 143 sets 0x100, which only mask 0x50e contains, so hasValidStyle is asked again and
     * the overlay visibility is recomputed.
     */
    public final boolean onChangeImageItem(ImageStyleBinding ImageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 50 sets 0x2, which re-reads the image info through mask 0x50e. Field 94 sets 0x200,
     * which lies only in mask 0x608 and re-reads isVideoAvailable.
     */
    public final boolean onChangeStage(ContentItemViewModel Stage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentItemTitle = null;
        ImageStyleBinding videoItemData = null;
        boolean teaserVideoAvailable = false;
        boolean hasVideoSource = false;
        ImageViewCallbacks labelViewModel = this.labelViewModel;
        boolean highlighted = this.highlighted;
        int videoItemDataHasValidStyleViewVISIBLEViewGONE = 0;
        boolean videoItemDataHasValidStyle = false;
        String title = this.title;
        ContentItemViewModel teaser = this.teaser;
        ImageItemViewModel videoItem = null;
        boolean titleEmpty = false;

        // Example: setTitle sets 0x40, and 0x40 & 0x440 is nonzero, so emptiness is checked. A
        // null or empty title selects the live string below; any other title is shown as is.
        if ((dirtyFlags & 0x440L) != 0) {
            titleEmpty = TextUtils.isEmpty(title);
            if (titleEmpty) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

        if ((dirtyFlags & 0x70eL) != 0) {


            if ((dirtyFlags & 0x608L) != 0) {

                    if (teaser != null) {
                        teaserVideoAvailable = teaser.isVideoAvailable();
                    }
                    if(teaserVideoAvailable) {
                        hasVideoSource = true;
                    } else {
                        hasVideoSource = false;
                    }
            }
            if ((dirtyFlags & 0x50eL) != 0) {


                    // Each step tolerates null: no teaser gives no image info, no style model and
                    // a false style check, so the overlay becomes GONE.
                    videoItem = (teaser != null) ? teaser.getImageInfo() : null;
                    // Re-registering slots 1 and 2 on each pass makes the binding observe whatever
                    // objects the current teaser returns; registering null clears the slot.
                    updateRegistration(1, videoItem);


                    videoItemData = (videoItem != null) ? videoItem.getPrimaryStyleModel() : null;
                    updateRegistration(2, videoItemData);


                    videoItemDataHasValidStyle = (videoItemData != null) ? videoItemData.hasValidStyle() : false;
                if((dirtyFlags & 0x50eL) != 0) {
                    if(videoItemDataHasValidStyle) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    videoItemDataHasValidStyleViewVISIBLEViewGONE = ((videoItemDataHasValidStyle) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x440L) != 0) {

                // an empty title falls back to the "live" label
                contentItemTitle = ((titleEmpty) ? (videoLabel.getResources().getString(R.string.live)) : (title));
        }
        // Only invalidateAll sets 0x400, so the listener is attached once per full rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            this.container6.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingAdapters.bindVisibility(this.image, hasVideoSource);
        }
        if ((dirtyFlags & 0x50eL) != 0) {

            this.overlay.getRoot().setVisibility(videoItemDataHasValidStyleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.overlay.setImageCallbacks(labelViewModel);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.overlay.setTeaser(teaser);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.videoLabel.setLabel(contentItemTitle);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            BindingAdapters.bindVisibility(this.videoLabel, highlighted);
        }
        // Applies the overlay's pending bindings now, after its variables were set above.
        executeBindingsOn(overlay);
    }

    /**
     * Runs when the frame is clicked. It acts only if both the callback and the teaser are set,
     * passing the teaser's author and link along with the clicked view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        ContentItemViewModel teaser = this.teaser;
        OnTextLinkListener contentItem = this.contentItem;


        boolean contentItemNotNullTeaserNotNull = false;

        contentItemNotNullTeaserNotNull = (contentItem != null) & (teaser != null);

        if ((contentItemNotNullTeaserNotNull)) {

            contentItem.onTextLinkAction(view, teaser.getAuthor(), teaser.getLink());
        }
    }
}
