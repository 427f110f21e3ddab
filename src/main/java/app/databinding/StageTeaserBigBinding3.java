/*
 * Binds a big stage teaser: a headline in a background text view, a description text view and an
 * included image binding. It is driven by a theme view model and a content callback. The theme is
 * observed in slot 2, its ad slots object in slot 0 and that object's style model in slot 1.
 * Changes to any of them set bits in dirtyFlags just as the setters do. executeBindings takes the
 * bits, re-reads only the theme values whose masks overlap them, and pushes text and models into
 * the views and the included binding, which it then flushes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;

public class StageTeaserBigBinding3 extends BackgroundTextBinding2 {

    /**
     * View 0 includes stage_teaser_big_image, which mapBindings places at bindings index 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"stage_teaser_big_image"},
            new int[] {3},
            new int[] {R.layout.stage_teaser_big_image});
        sViewsWithIds = null;
    }
    
    // views
    @Nullable
    public final TeaserImageBinding teaserBinding;
    @NonNull
    public final FrameLayout container;
    
    // runtime
    public long dirtyFlags = -1L;
    
    /**
     * bindings holds four entries: 0 the frame, 1 the background text, 2 the description text, 3
     * the included image binding.
     */
    public StageTeaserBigBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public StageTeaserBigBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are registered, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[2]
            , (CustomBackgroundTextView) bindings[1]
            );
        this.textView.setTag(null);
        this.backgroundText.setTag(null);
        this.teaserBinding = (TeaserImageBinding) bindings[3];
        // Ties the included binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.teaserBinding);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask of executeBindings, so the next pass reloads all values.
            dirtyFlags = 64L;
        }
        teaserBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (teaserBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown ids return false; a value of another type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setContent((ImageViewCallbacks) variable);
        }
        else if (149 == variableId) {
            setTheme((VideoTeaserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x8 lies only in mask 0x48, so a new content callback just reaches the included binding's
     * teaser item without re-reading the theme.
     */
    @Override
    public void setContent(@Nullable ImageViewCallbacks Content) {
        this.contentItem = Content;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * 0x4 lies in masks 0x47, 0x54 and 0x64, so a new theme reloads the ad slots, headline and
     * description. Registering it in slot 2 routes its later field changes to onChangeTeaser.
     */
    @Override
    public void setTheme(@Nullable VideoTeaserViewModel Theme) {
        updateRegistration(2, Theme);
        this.themeModel = Theme;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.teaserBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the ad slots object, 1 its style model, 2 the theme; any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoItem((ContentItemViewModel) object, fieldId);
            case 1 :
                return onChangeImageItem((ImageStyleBinding) object, fieldId);
            case 2 :
                return onChangeTeaser((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    public final boolean onChangeVideoItem(ContentItemViewModel VideoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageItem(ImageStyleBinding ImageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 73 sets 0x10, so only the headline is re-read (mask 0x54). Field 44 sets 0x20, so only
     * the description is re-read (mask 0x64). Field 61 sets 0x1, which reloads the ad slots and
     * their style model.
     */
    public final boolean onChangeTeaser(VideoTeaserViewModel Teaser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock so changes made during this pass schedule a
        // new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String teaserVideoHeadline = null;
        String teaserVideoDescription = null;
        ContentItemViewModel teaserVideoAdSlots = null;
        ImageViewCallbacks contentItem = this.contentItem;
        ImageStyleBinding videoItem = null;
        VideoTeaserViewModel themeModel = this.themeModel;

        if ((dirtyFlags & 0x77L) != 0) {


            // Example: after setTheme the flags are 0x4, and 0x4 & 0x47 is nonzero. The ad slots
            // are then read and registered in slot 0, and their style model in slot 1. With no
            // theme, both slots are registered with null.
            if ((dirtyFlags & 0x47L) != 0) {

                    if (themeModel != null) {
                        teaserVideoAdSlots = themeModel.getAdSlots();
                    }
                    updateRegistration(0, teaserVideoAdSlots);
                    videoItem = (teaserVideoAdSlots != null) ? teaserVideoAdSlots.getPrimaryStyleModel() : null;
                    updateRegistration(1, videoItem);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (themeModel != null) {
                        teaserVideoHeadline = themeModel.getHeadline();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (themeModel != null) {
                        teaserVideoDescription = themeModel.getDescription();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.textView, teaserVideoDescription);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.backgroundText, teaserVideoHeadline);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Only the included binding's variables are set here; executeBindingsOn below applies
            // them at once.
            this.teaserBinding.setTeaserItem(contentItem);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            this.teaserBinding.setImageModel(videoItem);
        }
        executeBindingsOn(teaserBinding);
    }
}
