/*
 * Binds a zoomable photo page: a photo view, two text views and an id-located description
 * container under a frame root. The item is observed in slot 0, and each item property the layout
 * uses has its own dirty bit. executeBindings reads only the properties whose bits are set and
 * sets topline, caption and aspect ratio. It loads the image through
 * ImageBindings.setImageWithQuality with span, order and description plus the loading flag and
 * callbacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.samples.zoomable.ZoomableDraweeView;

import app.gallery.ImageViewCallbacks;
import app.gallery.ContentItemViewModel;
import app.ui.image.ImageBindings;
import de.callemex.MeinKlub.R;

public class ZoomableImageBinding2 extends ZoomableImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.imageDescription, 4);
    }

    /**
     * Bit map: 1 item replaced or changed as a whole, 2 loading, 4 info, and 0x8, 0x10, 0x20,
     * 0x40, 0x80, 0x100 for item properties 45, 60, 152, 4, 11, 59. 0x200 is full invalidation,
     * which every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;

    public ZoomableImageBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    public ZoomableImageBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[2],

                (LinearLayout) bindings[4],

                (AppCompatTextView) bindings[3],
                (ZoomableDraweeView) bindings[1]

        );

        this.subtitle.setTag(null);

        this.topline.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.photo.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;
        // Id 8 needs a non-null Boolean, because the cast result is unboxed into setLoading's
        // primitive parameter and null would throw NullPointerException.
        if (50 == variableId) {
            setItem((ContentItemViewModel) variable);
        } else if (8 == variableId) {
            setLoading((Boolean) variable);
        } else if (10 == variableId) {
            setInfo((ImageViewCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns true for each property id the layout depends on, which makes the framework schedule
     * a rebind. Any other id returns false and causes no work.
     */
    public final boolean onChangeItem(final ContentItemViewModel Item, final int ItemId) {

        if (ItemId == 0) {

            synchronized (this) {

                this.mDirtyFlags |= 1L;
            }

            return true;

        } else if (ItemId == 45) {

            synchronized (this) {

                this.mDirtyFlags |= 0x8L;
            }

            return true;

        } else if (ItemId == 60) {

            synchronized (this) {

                this.mDirtyFlags |= 0x10L;
            }

            return true;

        } else if (ItemId == 152) {

            synchronized (this) {

                this.mDirtyFlags |= 0x20L;
            }

            return true;

        } else if (ItemId == 4) {

            synchronized (this) {

                this.mDirtyFlags |= 0x40L;
            }

            return true;

        } else if (ItemId == 11) {

            synchronized (this) {

                this.mDirtyFlags |= 0x80L;
            }

            return true;

        } else if (ItemId == 59) {

            synchronized (this) {

                this.mDirtyFlags |= 0x100L;
            }

            return true;

        }

        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeItem((ContentItemViewModel) object, (int) fieldId);
        }

        return false;
    }

    @Override
    public void setItem(@Nullable final ContentItemViewModel Item) {

        // Moves the slot 0 observation to the new item and drops the old one; a null item just
        // clears it.
        updateRegistration(0, Item);

        this.mItem = Item;

        synchronized (this) {

            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(50);

        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {

            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(8);

        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable final ImageViewCallbacks Info) {
        this.mInfo = Info;
        synchronized (this) {

            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(10);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int itemSpan = 0;
        float itemAspectRatio = 0;
        int itemOrder = 0;
        java.lang.String itemTopline = null;
        java.lang.String itemCaption = null;
        java.lang.String itemImageUrl = null;
        synchronized (this) {
            // The flags are taken and cleared under the lock the setters also use, so a change
            // during this pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ContentItemViewModel item = this.mItem;

        boolean loading = this.mLoading;

        ImageViewCallbacks info = this.mInfo;

        // With a null item every read is skipped, and the defaults (null text, 0 ratio, span and
        // order) are still written to the views.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: item property 59 fires and mDirtyFlags becomes 0x100. Only mask 0x301
            // matches, so only getCredit() is re-read and written to topline, and the image load
            // is skipped.
            if ((dirtyFlags & 0x301L) != 0 && item != null) {
                itemTopline = item.getCredit();
            }

            if ((dirtyFlags & 0x281L) != 0 && item != null) {
                itemCaption = item.getCaption();
            }

            if ((dirtyFlags & 0x241L) != 0 && item != null) {
                itemAspectRatio = item.getAspectRatio();
            }

            // Properties 45, 60 and 152, a new item, loading or info all re-read span, order and
            // description together, because the image load needs all three at once.
            if ((dirtyFlags & 0x23fL) != 0 && item != null) {
                itemSpan = item.getSpan();
                itemOrder = item.getOrder();
                itemImageUrl = item.getDescription();
            }
        }

        // Computed apart from the item check, so a change to loading or info alone still reloads
        // the image.
        final boolean itemImage = (dirtyFlags & 0x23fL) != 0;

        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, itemCaption);
        }

        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.topline, itemTopline);
        }

        if ((dirtyFlags & 0x241L) != 0) {

            this.photo.setAspectRatio(itemAspectRatio);
        }

        if (itemImage) {

            ImageBindings.setImageWithQuality(this.photo, itemImageUrl, itemSpan, itemOrder, loading, info);
        }
    }

}
