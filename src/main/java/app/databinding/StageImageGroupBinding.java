/*
 * Binds a stage image group, a clickable container holding a badge image view and two included
 * layouts, a square image with a text overlay and a landscape image. The teaser, an article4
 * ContentItemViewModel, is registered in slot 3. executeBindings walks from it to its image model
 * (slot 1) and to that image's primary style model (slot 2), registering each, so a change
 * anywhere along the chain comes back through onFieldChange as a dirty bit. From these values the
 * binding decides which include is visible, shows the badge when a video is available, passes the
 * label view model and the teaser to both includes and runs their bindings in the same pass. A
 * click on the container goes to _internalCallbackOnClick, which forwards the teaser's author and
 * link to the content item callback.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.gallery.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import click.ClickHandler;

public class StageImageGroupBinding extends app.databinding.StageTeaserBigBinding2 implements ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sparseIntArray = null;
    static {
        // The bindings array has four slots: the container at 0, the badge at 1 and the two
        // includes at 2 and 3, which are declared under the root at index 0 with their include
        // tags and layout resources.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"stage_image_square", "stage_image_landscape"},
            new int[] {2, 3},
            new int[] {de.callemex.MeinKlub.R.layout.stage_image_square,
                de.callemex.MeinKlub.R.layout.stage_image_landscape});
    }
    @Nullable
    public final app.databinding.TextOverlayBinding squareImageBinding;
    @Nullable
    public final app.databinding.StageImageLandscapeBinding landscapeImageBinding;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public StageImageGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }
    public StageImageGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots are reserved, matching cases 0 to 3 in onFieldChange; the
        // null arguments leave the base-class view fields they would fill as null for this layout.
        super(bindingComponent, root, 4
            , null
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , null
            , null
            );
        this.squareImageBinding = (app.databinding.TextOverlayBinding) bindings[2];
        // Registering each include as a contained binding routes any rebind the include requests
        // to this binding, which then runs the include through executeBindingsOn.
        setContainedBinding(this.squareImageBinding);
        this.landscapeImageBinding = (app.databinding.StageImageLandscapeBinding) bindings[3];
        setContainedBinding(this.landscapeImageBinding);
        this.container.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is the full rebind bit; the includes are invalidated as well, so their
                // own views are fully rebound when executeBindingsOn runs them.
                mDirtyFlags = 0x400L;
        }
        squareImageBinding.invalidateAll();
        landscapeImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (squareImageBinding.hasPendingBindings()) {
            return true;
        }
        if (landscapeImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setLabelViewModel((ImageViewCallbacks) variable);
        }
        else if (72 == variableId) {
            // setHighlighted takes a primitive, so the Boolean passed for id 72 is unboxed and
            // must not be null.
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setContentItem((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setTeaser((app.article4.ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelViewModel(@Nullable ImageViewCallbacks LabelViewModel) {
        this.mLabelViewModel = LabelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
    }
    @Override
    public void setContentItem(@Nullable StageClickCallback ContentItem) {
        // No mask in executeBindings includes 0x80, because the content item is read only when the
        // container is clicked, so the rebind requested here changes no view.
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setTeaser(@Nullable app.article4.ContentItemViewModel Teaser) {
        updateRegistration(3, Teaser);
        this.mTeaser = Teaser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so both includes share the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        squareImageBinding.setLifecycleOwner(lifecycleOwner);
        landscapeImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSquareImage((app.databinding.TextOverlayBinding) object, fieldId);
            case 1 :
                return onChangeImage((ContentItemViewModel) object, fieldId);
            case 2 :
                return onChangeCaption((ImageStyleBinding) object, fieldId);
            case 3 :
                return onChangeStage((app.article4.ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is a whole-object change on the teaser; 50 maps to the image info bit 0x2 and 94
     * to the video-available bit 0x200, as in the flag mapping below; any other id returns false.
     */
    public final boolean onChangeStage(app.article4.ContentItemViewModel Stage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImage(ContentItemViewModel Image, int fieldId) {
        // Field id 111 on the image model stands for its primary style model and sets bit 0x4, so
        // the style is read and registered again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(ImageStyleBinding Caption, int fieldId) {
        // Field id 143 on the style model stands for hasValidStyle, bit 0x100, which decides which
        // include is visible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSquareImage(app.databinding.TextOverlayBinding SquareImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks labelViewModel = mLabelViewModel;
        app.article4.ContentItemViewModel stage = mTeaser;
        ContentItemViewModel stageImageInfo = null;
        ImageStyleBinding imageInfoPrimaryStyleModel = null;
        int viewVISIBLEViewGONE = 0;
        boolean hasValidStyle = false;
        boolean imageInfoPrimaryIsVideoAvailable = false;
        int viewGONEViewVISIBLE = 0;

        // Mask 0x70e joins every bit that needs a value read from the teaser chain: 0x2, 0x4, 0x8,
        // 0x100, 0x200 and the full rebind bit 0x400.
        if ((dirtyFlags & 0x70eL) != 0) {

                if ((dirtyFlags & 0x608L) != 0) {
                        if (stage != null) {
                            // read stage.videoAvailable
                            imageInfoPrimaryIsVideoAvailable = stage.getVideoAvailable();
                        }
                }
                if ((dirtyFlags & 0x50eL) != 0) {
                        if (stage != null) {
                            // read stage.imageInfo
                            stageImageInfo = stage.getImage();
                        }
                        // Registering the image model just read, and its style model below, moves
                        // the change listeners to the current objects; a null value drops the
                        // listener.
                        updateRegistration(1, stageImageInfo);


                        // read stage.imageInfo.primaryStyleModel
                        imageInfoPrimaryStyleModel = (stageImageInfo != null) ? stageImageInfo.getPrimaryStyleModel() : null;
                        updateRegistration(2, imageInfoPrimaryStyleModel);


                        // read stage.imageInfo.primaryStyleModel.hasValidStyle
                        hasValidStyle = (imageInfoPrimaryStyleModel != null) ? imageInfoPrimaryStyleModel.getHasValidStyle() : false;
                    if((dirtyFlags & 0x50eL) != 0) {
                        if(hasValidStyle) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // hasValidStyle ? View.GONE : View.VISIBLE
                        viewGONEViewVISIBLE = ((hasValidStyle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // hasValidStyle ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE = ((hasValidStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Example: when hasValidStyle is true the square include is shown and the landscape one is
        // hidden; a null teaser, image or style model leaves hasValidStyle false, so the landscape
        // include is shown instead.
        if ((dirtyFlags & 0x50eL) != 0) {
            this.squareImageBinding.getRoot().setVisibility(viewVISIBLEViewGONE);
            this.landscapeImageBinding.getRoot().setVisibility(viewGONEViewVISIBLE);
        }
        // Mask 0x410 means only a new label view model or a full rebind hands the label model to
        // both includes; a label change alone (0x10) skips the 0x70e block, so no teaser values
        // are read.
        if ((dirtyFlags & 0x410L) != 0) {
            this.squareImageBinding.setContentModel(labelViewModel);
            this.landscapeImageBinding.setTitleData(labelViewModel);
        }
        // Both includes receive the same app.article4.ContentItemViewModel instance.
        if ((dirtyFlags & 0x408L) != 0) {
            this.squareImageBinding.setVideoModel(stage);
            this.landscapeImageBinding.setText(stage);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The click listener is a final ClickHandler built with this binding and source id 1,
            // so it is attached only on a full rebind.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Mask 0x608 makes the badge follow videoAvailable, which stays false when the teaser
            // is null.
            BindingAdapters.bindVisibility(this.badge, imageInfoPrimaryIsVideoAvailable);
        }
        // The includes run after their variables are set above, so they show the new values within
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(squareImageBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(landscapeImageBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Both values are read at click time; if either the callback or the teaser is null the
        // click does nothing, and sourceId is not checked.
        OnTextLinkListener contentItem = mContentItem;
        app.article4.ContentItemViewModel stage = mTeaser;
        if (contentItem != null && stage != null) {
            contentItem.onTextLinkAction(view, stage.getAuthor(), stage.getLink());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): squareImageBinding
        flag 1 (0x2L): stage.imageInfo
        flag 2 (0x4L): stage.imageInfo.primaryStyleModel
        flag 3 (0x8L): stage
        flag 4 (0x10L): labelViewModel
        flag 7 (0x80L): contentItem
        flag 8 (0x100L): stage.imageInfo.primaryStyleModel.hasValidStyle
        flag 9 (0x200L): stage.videoAvailable
        flag 10 (0x400L): null
        flags 11-14 (0x800L-0x4000L): hasValidStyle branches
    flag mapping end*/
}
