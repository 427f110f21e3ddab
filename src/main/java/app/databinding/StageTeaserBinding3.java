/*
 * Binds a stage teaser: a headline label, a background label and an included big teaser image are
 * filled from a VideoTeaserViewModel and a label view model. The item is registered in slot 2.
 * executeBindings reads the item's ad slots model and that model's secondary style model and
 * registers them in slots 0 and 1, so property changes anywhere along the chain come back through
 * onFieldChange as dirty bits. Each view update checks its own mask, so a change touches only the
 * views that depend on it, and the include's bindings run at the end of the same pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.gallery.ContentItemViewModel;
import app.video.player.VideoTeaserViewModel;

public class StageTeaserBinding3 extends app.databinding.BackgroundTextBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sparseIntArray = null;
    static {
        // The bindings array has four slots: the root FrameLayout at 0, the background label at 1,
        // the headline label at 2 and, at 3, the included teaser image, which is declared under
        // the root.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"stage_teaser_big_image"},
            new int[] {3},
            new int[] {de.callemex.MeinKlub.R.layout.stage_teaser_big_image});
    }
    @Nullable
    public final app.databinding.TeaserImageBinding teaserImageBinding;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public StageTeaserBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }
    public StageTeaserBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (de.callemex.android.app.view.CustomBackgroundTextView) bindings[1]
            );
        this.label.setTag(null);
        this.backgroundLabel.setTag(null);
        this.teaserImageBinding = (app.databinding.TeaserImageBinding) bindings[3];
        setContainedBinding(this.teaserImageBinding);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full rebind bit and appears in every mask in executeBindings;
                // the include is invalidated as well, so its views are fully rebound.
                mDirtyFlags = 0x40L;
        }
        teaserImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teaserImageBinding.hasPendingBindings()) {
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
        else if (149 == variableId) {
            setItem((VideoTeaserViewModel) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable VideoTeaserViewModel Item) {
        // Slot 2 follows the item so that its property changes reach onChangeStage; a null item
        // drops the listener.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        teaserImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((ContentItemViewModel) object, fieldId);
            case 1 :
                return onChangeCaption((ImageStyleBinding) object, fieldId);
            case 2 :
                return onChangeStage((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeImage(ContentItemViewModel Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(ImageStyleBinding Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStage(VideoTeaserViewModel Stage, int fieldId) {
        // Field ids on the item map to bits: 0 to the whole item (0x4), 61 to the ad slots (0x1),
        // 73 to the headline (0x10) and 44 to the pages text (0x20); any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        VideoTeaserViewModel stage = mItem;
        ContentItemViewModel stageAdSlots = null;
        java.lang.String pages = null;
        java.lang.String headline = null;
        ImageStyleBinding stageAdSlotsSecondaryStyleModel = null;

        // Mask 0x77 covers every bit except the label view model bit 0x8, so a label change on its
        // own reads nothing from the item.
        if ((dirtyFlags & 0x77L) != 0) {

                if ((dirtyFlags & 0x47L) != 0) {
                        if (stage != null) {
                            // read stage.adSlots
                            stageAdSlots = stage.getAdSlots();
                        }
                        // Registering the ad slots and style model just read moves the listeners
                        // of slots 0 and 1 to the current objects; with a null item both are null
                        // and their listeners are dropped.
                        updateRegistration(0, stageAdSlots);


                        // read stage.adSlots.secondaryStyleModel
                        stageAdSlotsSecondaryStyleModel = (stageAdSlots != null) ? stageAdSlots.getSecondaryStyleModel() : null;
                        updateRegistration(1, stageAdSlotsSecondaryStyleModel);
                }
                // The background label's text comes from getDescription() and is read again for
                // the item, pages or full rebind bits (mask 0x64).
                if ((dirtyFlags & 0x64L) != 0) {
                        if (stage != null) {
                            // read stage.pages
                            pages = stage.getDescription();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        if (stage != null) {
                            // read stage.headline
                            headline = stage.getHeadline();
                        }
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.backgroundLabel, pages);
        }
        // Example: a headline change (field 73) sets only 0x10, which matches 0x54 but not 0x64 or
        // 0x47, so only the label text is rewritten.
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.label, headline);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A new label view model (0x8) or a full rebind is handed to the include as its teaser
            // item.
            this.teaserImageBinding.setTeaserItem(labelViewModel);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // The include gets the secondary style model, which is null when the item or its ad
            // slots are missing.
            this.teaserImageBinding.setImageModel(stageAdSlotsSecondaryStyleModel);
        }
        // The include runs after its variables are set, so it shows them within this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(teaserImageBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stage.adSlots
        flag 1 (0x2L): stage.adSlots.secondaryStyleModel
        flag 2 (0x4L): stage
        flag 3 (0x8L): labelViewModel
        flag 4 (0x10L): stage.headline
        flag 5 (0x20L): stage.pages
        flag 6 (0x40L): null
    flag mapping end*/
}
