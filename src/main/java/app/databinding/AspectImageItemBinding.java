/*
 * Binds a clickable LinearLayout holding one SimpleDraweeView to a TeaserListItem, reaching the
 * image settings through the chain slider item, view model, image info, tertiary style model. Each
 * link of that chain is registered as its own local field (0 to 3), so a change at any level
 * arrives in onFieldChange and marks bits in dirtyFlags. executeBindings then re-walks the chain,
 * re-registers each object and applies aspect ratio and size from the last link. The config
 * callbacks feed only the size call, and the slider model is read only when the container is
 * clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.teaser2.TeaserListItem;
import app.ui.image.ImageBindings;
import click.ClickHandler;

public class AspectImageItemBinding extends SliderItemImageOnlyBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    @Nullable
    public final View.OnClickListener clickListener;
    // Each set bit marks a variable or property whose views need rebinding.
    public long dirtyFlags = -1;

    public AspectImageItemBinding(
        @Nullable DataBindingComponent component,
        @NonNull View root) {
        // Two views are collected: slot 0 is the container and slot 1 the image.
        this(component, root, mapBindings(component, root, 2, includedLayouts, viewIdMap));
    }

    public AspectImageItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            component,
            root,
            /* localFieldCount */ 4,
            (LinearLayout) bindings[0],
            (SimpleDraweeView) bindings[1]);
        this.container.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, which lies inside every mask in executeBindings, so the next pass
            // sets the click listener and reapplies aspect ratio and size.
            dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setConfig((ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setSliderModel((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setSliderItem((TeaserListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSliderModel(@Nullable StageClickCallback SliderModel) {
        this.mSliderModel = SliderModel;
        synchronized (this) {
            // 0x20 falls outside the outer mask 0x7df, so replacing the slider model causes no
            // view work; it matters only when a click is handled.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setConfig(@Nullable ImageViewCallbacks Config) {
        this.mConfig = Config;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setSliderItem(@Nullable TeaserListItem SliderItem) {
        // Only the head of the chain is registered here; slots 0, 1 and 3 are filled while
        // executeBindings walks down from this item.
        updateRegistration(2, SliderItem);
        this.mSliderItem = SliderItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSliderItemViewModel((ContentItemViewModel) object, fieldId);
            case 1 :
                // This cast names the gallery ContentItemViewModel, a different class from the
                // article view model handled in slot 0.
                return onChangeSliderItemViewModelImageInfo((app.gallery.ContentItemViewModel) object, fieldId);
            case 2 :
                return onChangeSliderItem((TeaserListItem) object, fieldId);
            case 3 :
                return onChangeSliderItemViewModelImageInfoSettings((ImageStyleBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeSliderItemViewModel(ContentItemViewModel SliderItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Property 0 marks 0x2 while property 1 marks 0x8, the same bit the style model's own property
     * 0 uses; both bits sit in the aspect and image masks.
     */
    public final boolean onChangeSliderItemViewModelImageInfo(app.gallery.ContentItemViewModel SliderItemViewModelImageInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 1) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeSliderItem(TeaserListItem SliderItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeSliderItemViewModelImageInfoSettings(ImageStyleBinding SliderItemViewModelImageInfoSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 45) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == 141) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
                    return true;
            }
        }
        if (fieldId == 152) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
                    return true;
            }
        }
        if (fieldId == 4) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks config = mConfig;
        TeaserListItem sliderItem = mSliderItem;
        // 0x5df covers every bit except 0x20 and 0x200. Example: a change to style property 4
        // (0x200) updates only the aspect ratio through 0x60f, while a new config (0x10) only
        // reruns the size call.
        long imageDirtyFlags = dirtyFlags & 0x5dfL;
        int sliderItemViewModelImageInfoSettingsPadding = 0;
        String sliderItemViewModelImageInfoSettingsSource = null;
        float sliderItemViewModelImageInfoSettingsAspectRatio = 0f;
        int sliderItemViewModelImageInfoSettingsSpan;

        if ((dirtyFlags & 0x7dfL) != 0) {
            ContentItemViewModel sliderItemViewModel;
            if (sliderItem != null) {
                sliderItemViewModel = sliderItem.getViewModel();
            } else {
                sliderItemViewModel = null;
            }
            // Registering the object reached on this pass keeps the listener on the current view
            // model; if the chain breaks, null is registered and every later link also becomes
            // null.
            updateRegistration(0, sliderItemViewModel);
            app.gallery.ContentItemViewModel sliderItemViewModelImageInfo;
            if (sliderItemViewModel != null) {
                sliderItemViewModelImageInfo = sliderItemViewModel.getImage();
            } else {
                sliderItemViewModelImageInfo = null;
            }
            updateRegistration(1, sliderItemViewModelImageInfo);
            ImageStyleBinding sliderItemViewModelImageInfoSettings;
            if (sliderItemViewModelImageInfo != null) {
                sliderItemViewModelImageInfoSettings = sliderItemViewModelImageInfo.getTertiaryStyleModel();
            } else {
                sliderItemViewModelImageInfoSettings = null;
            }
            updateRegistration(3, sliderItemViewModelImageInfoSettings);
            // With a null style model the size call still runs with a null source and zero padding
            // and span, and the aspect ratio falls back to 0f.
            if (imageDirtyFlags != 0 && sliderItemViewModelImageInfoSettings != null) {
                sliderItemViewModelImageInfoSettingsPadding = sliderItemViewModelImageInfoSettings.getPadding();
                sliderItemViewModelImageInfoSettingsSpan = sliderItemViewModelImageInfoSettings.getSpan();
                sliderItemViewModelImageInfoSettingsSource = sliderItemViewModelImageInfoSettings.getLabel();
            } else {
                sliderItemViewModelImageInfoSettingsSpan = 0;
            }
            if ((dirtyFlags & 0x60fL) != 0 && sliderItemViewModelImageInfoSettings != null) {
                sliderItemViewModelImageInfoSettingsAspectRatio = sliderItemViewModelImageInfoSettings.getAspectRatio();
            }
        } else {
            sliderItemViewModelImageInfoSettingsSpan = 0;
        }
        // Only invalidateAll sets 0x400, so ordinary property changes never reattach the listener.
        if ((dirtyFlags & 0x400L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x60fL) != 0) {
            this.image.setAspectRatio(sliderItemViewModelImageInfoSettingsAspectRatio);
        }
        if (imageDirtyFlags != 0) {
            ImageBindings.setImageSizeWithCallback(this.image, sliderItemViewModelImageInfoSettingsSource, sliderItemViewModelImageInfoSettingsPadding, sliderItemViewModelImageInfoSettingsSpan, config);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The slider model is read as an OnTextLinkListener; the click is dropped unless the
        // slider model, the item and its view model are all non-null, and sourceId is not
        // consulted.
        OnTextLinkListener sliderModel = mSliderModel;
        TeaserListItem sliderItem = mSliderItem;
        boolean sliderItemNotNull = (sliderItem) != (null);
        boolean sliderModelNotNull = (sliderModel) != (null);
        if (sliderModelNotNull) {
            if (sliderItemNotNull) {
                ContentItemViewModel sliderItemViewModel = sliderItem.getViewModel();
                if ((sliderItemViewModel) != (null)) {
                    sliderModel.onTextLinkAction(view, sliderItemViewModel.getAuthor(), sliderItemViewModel.getLink());
                }
            }
        }
    }
}
