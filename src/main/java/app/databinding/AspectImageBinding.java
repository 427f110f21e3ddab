/*
 * Binds one SimpleDraweeView to an ImageStyleBinding model and an ImageViewCallbacks item under
 * androidx data binding. Setters and model property changes only set bits in dirtyFlags and
 * request a rebind; executeBindings then snapshots and clears those bits and applies only the
 * updates their masks select. The model is registered as local field 0, so its property changes
 * come back through onFieldChange into onChangeImageModel. Aspect ratio and the size call use
 * separate masks, so a change can refresh one without the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;

public class AspectImageBinding extends TeaserImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    // Each set bit marks a variable or property whose views need rebinding.
    public long dirtyFlags = -1;

    public AspectImageBinding(
        @Nullable DataBindingComponent component,
        @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, includedLayouts, viewIdMap));
    }

    public AspectImageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            component,
            root,
            /* localFieldCount */ 1,
            (SimpleDraweeView) bindings[0]);
        // Clears the tag mapBindings used to find the image, then tags root with this binding;
        // invalidateAll comes last so the first pass applies every value.
        this.image.setTag(null);
        setRootTag(root);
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
            // 64 is 0x40, which lies in both the aspect mask 0x61 and the image mask 0x5f, so a
            // full invalidation reapplies both.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setTeaserItem((ImageViewCallbacks) variable);
        }
        else if (149 == variableId) {
            setImageModel((ImageStyleBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeaserItem(@Nullable ImageViewCallbacks TeaserItem) {
        this.mTeaserItem = TeaserItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setImageModel(@Nullable ImageStyleBinding ImageModel) {
        updateRegistration(0, ImageModel);
        this.mImageModel = ImageModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageModel((ImageStyleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Property 0 marks the whole model (0x1); ids 45, 141 and 152 mark bits that only the image
     * mask 0x5f holds, and id 4 marks 0x20, which only the aspect mask 0x61 holds. Unknown ids
     * return false and mark nothing.
     */
    public final boolean onChangeImageModel(ImageStyleBinding ImageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 45) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 141) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 152) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        if (fieldId == 4) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updating
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks teaserItem = mTeaserItem;
        ImageStyleBinding imageModel = mImageModel;
        // Example: a new teaserItem leaves 0x2, which hits 0x5f but not 0x61, so only the size
        // call runs; a change to property 4 leaves 0x20, which misses 0x5f, so only setAspectRatio
        // runs.
        long imageDirtyFlags = dirtyFlags & 0x5fL;
        int imageModelPadding = 0;
        float imageModelAspectRatio = 0f;
        String imageModelSource = null;
        int imageModelSpan;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0 && imageModel != null) {
                imageModelAspectRatio = imageModel.getAspectRatio();
            }
            // A null model still lets the size call run, with a null source and zero padding and
            // span.
            if (imageDirtyFlags != 0 && imageModel != null) {
                imageModelSource = imageModel.getLabel();
                imageModelSpan = imageModel.getSpan();
                imageModelPadding = imageModel.getPadding();
            } else {
                imageModelSpan = 0;
            }
        } else {
            imageModelSpan = 0;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.image.setAspectRatio(imageModelAspectRatio);
        }
        if (imageDirtyFlags != 0) {
            ImageBindings.setImageSizeWithCallback(this.image, imageModelSource, imageModelPadding, imageModelSpan, teaserItem);
        }
    }
}
