/*
 * Binds one image entry from a ContentItemViewModel, which drives the image's size, aspect ratio
 * and tags, the container's visibility and placeholder, and the badge. The item is observed as
 * local field 0, and onChangeItem maps each of its bindable properties to its own dirty bit, so
 * executeBindings refreshes only the views that depend on that property. Clicks on the container
 * reach _internalCallbackOnClick through a ClickHandler built in the constructor, and that method
 * forwards the item's content link to the aspect callback.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.feed.adapter.ImageBinder;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageItemBinding extends ImageBinding implements click.ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS = null;
    /**
     * Dirty bits: 0x1 item, 0x2 placeholder, 0x8 aspect, 0x10 view model, 0x20 through 0x400 one
     * per item property in onChangeItem, 0x800 full invalidate.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mContainerClickListener;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                INCLUDES, SPARSE_VIEW_IDS));
    }

    public ImageItemBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // Only one observable slot is declared, the item, while mapBindings above looks up three
        // views.
        super(bindingComponent, root, 1
                , (SimpleDraweeView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
        );
        // Clears the tags the views carried when they were mapped, which leaves the image and
        // container tags free for the element ids written in executeBindings.
        this.image.setTag(null);
        this.container.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // The handler is created once and is attached to the container only on a full invalidate
        // pass (mask 0x800).
        mContainerClickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            // setPlaceholder takes an int, so a null value for this id throws NullPointerException
            // while unboxing.
            setPlaceholder((Integer) variable);
        }
        else if (52 == variableId) {
            setImageUrl((String) variable);
        }
        else if (13 == variableId) {
            setAspect((ArticleClickCallback) variable);
        }
        else if (10 == variableId) {
            setViewModel((ImageViewCallbacks) variable);
        }
        else if (149 == variableId) {
            setItem((ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlaceholder(int Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable String Url) {
        this.mImageUrl = Url;
    }
    @Override
    public void setAspect(@Nullable ArticleClickCallback Aspect) {
        this.mAspect = Aspect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ImageViewCallbacks ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ContentItemViewModel Item) {
        // Moves the observation on slot 0 to the new item, so its property changes arrive through
        // onChangeItem. The 0x1 bit is in every item mask, so a new item refreshes all the views
        // that depend on the item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ContentItemViewModel Item, int fieldId) {
        // fieldId 0 means the whole item changed, and each other accepted id maps to one bit.
        // Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock. Changes that come in during binding set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int placeholder = mPlaceholder;
        ImageViewCallbacks viewModel = mViewModel;
        ContentItemViewModel item = mItem;
        String itemGetDescription = null;
        int span = 0;
        int order = 0;
        int viewGONEViewVISIBLE = 0;
        int itemIndex = 0;
        boolean isBadgeVisible = false;
        float aspectRatio = 0.0F;

        if ((dirtyFlags & 0xff1L) != 0) {
            // 0x9d1 covers the item, the view model, full invalidate and the bits for property ids
            // 60, 45 and 152. Description, span and order are read together because
            // setImageSizeWithCallback needs all three.
            if ((dirtyFlags & 0x9d1L) != 0) {
                if (item != null) {
                    itemGetDescription = item.getDescription();
                    span = item.getSpan();
                    order = item.getOrder();
                }
                if ((dirtyFlags & 0x841L) != 0) {
                    // With no item the description stays null, TextUtils.isEmpty returns true and
                    // the container is hidden.
                    boolean isDescriptionEmpty = TextUtils.isEmpty(itemGetDescription);
                    if (isDescriptionEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                    // the item is hidden when it has no description
                    viewGONEViewVISIBLE = isDescriptionEmpty ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x821L) != 0 && item != null) {
                itemIndex = item.getElementId();
            }
            // Example: a change to property id 94 sets only 0x400, which matches 0xc01 but not
            // 0x9d1, 0x841, 0x821 or 0xa01, so only the badge is refreshed from getHasImage.
            if ((dirtyFlags & 0xc01L) != 0 && item != null) {
                isBadgeVisible = item.getHasImage();
            }
            if ((dirtyFlags & 0xa01L) != 0 && item != null) {
                aspectRatio = item.getAspectRatio();
            }
        }

        if ((dirtyFlags & 0x821L) != 0) {
            // Both views carry the item's element id as an Integer tag, or 0 when there is no
            // item.
            this.image.setTag(Integer.valueOf(itemIndex));
            this.container.setTag(Integer.valueOf(itemIndex));
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.image.setAspectRatio(aspectRatio);
        }
        if ((dirtyFlags & 0x9d1L) != 0) {
            ImageBindings.setImageSizeWithCallback(this.image, itemGetDescription, span, order, viewModel);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Mask 0x800 is set only by invalidateAll, so the listener is attached on the first
            // bind and again on later full invalidations.
            this.container.setOnClickListener(mContainerClickListener);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.container.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // A placeholder change (0x2) touches only the container's placeholder and no view that
            // depends on the item.
            ImageBinder.bindPlaceholder(this.container, placeholder);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            BindingAdapters.bindVisibility(this.badge, isBadgeVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        ArticleClickCallback aspect = mAspect;
        ContentItemViewModel item = mItem;

        // A click does nothing unless both the aspect callback and the item are set. sourceId is
        // not read, so every click source reaches the same call.
        if ((aspect != null) && (item != null)) {
            aspect.onLinkLongClicked(view, item.getContentLink());
        }
    }
}
