/*
 * Binds an article's top image. It reads the label image content from an ArticleLabelViewModel and
 * pushes its aspect ratio, description, span and order into a SimpleDraweeView, together with an
 * ImageViewCallbacks presenter. Setters and observable field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock and updates
 * only the views whose bits are set. The topItem is registered as an observable at local slot 0,
 * so its change notifications arrive through onFieldChange and onItemChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.article.ArticleLabelViewModel;
import app.gallery.ImageContent;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;

public class ArticleImageBinding4 extends ArticleTopBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public ArticleImageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // A count of 1 makes mapBindings fill a one-slot array whose slot 0 is the root, which is
        // the image view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ArticleImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first frame binds all values even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout doesn't
     * use. A wrong object type for a known id fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((ImageViewCallbacks) variable);
        }
        else if (149 == variableId) {
            setTopItem((ArticleLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopItem(@Nullable ArticleLabelViewModel topItem) {
        // Registering at slot 0 replaces any earlier registration, so changes from an old topItem
        // stop reaching onItemChanged.
        updateRegistration(0, topItem);
        this.topItem = topItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ImageViewCallbacks presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ArticleLabelViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and is handled like setting a new topItem. Any
     * field id other than 0 or 50 returns false and marks nothing dirty.
     */
    public final boolean onItemChanged(ArticleLabelViewModel topItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        float aspectRatioGet = 0.0f;
        ImageContent labelImageContent = null;
        int imageContentOrder = 0;
        int imageContentSpan = 0;
        java.lang.String imageContentDescription = null;
        ImageViewCallbacks presenter = this.presenter;
        ArticleLabelViewModel topItem = this.topItem;

        // Mask 0xd leaves out the presenter bit. If only setViewModel ran, dirtyFlags is 0x2 and
        // 0x2 & 0xd is 0, so the aspect ratio is left alone. Because 0x2 & 0xf is not 0, the size
        // callback still re-runs with the current label values.
        if ((dirtyFlags & 0xfL) != 0) {

                if (topItem != null) {
                    labelImageContent = topItem.getLabel();
                }


                if ((dirtyFlags & 0xdL) != 0) {
                    if (labelImageContent != null) {
                        aspectRatioGet = labelImageContent.getAspectRatio();
                    }
                }
                // With a null topItem or a null label, the description stays null and order and
                // span stay 0, and the size callback receives those values.
                if (labelImageContent != null) {
                    imageContentDescription = labelImageContent.getDescription();
                    imageContentOrder = labelImageContent.getOrder();
                    imageContentSpan = labelImageContent.getSpan();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageView.setAspectRatio(aspectRatioGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ImageBindings.setImageSizeWithCallback(this.imageView, imageContentDescription, imageContentSpan, imageContentOrder, presenter);
        }
    }
    // dirty bits: 0x1 topItem, 0x2 presenter, 0x4 property 50 of topItem, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
