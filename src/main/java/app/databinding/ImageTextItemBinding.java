/*
 * Binds a clickable LinearLayout holding a text view and a small image to an ArticleDetailItem,
 * with an ArticleSummaryItem as the click target. The item is observed as local field 0, and its
 * property ids 0, 48 and 85 mark separate bits so executeBindings can refresh the headline, the
 * image or both. The image is made INVISIBLE, keeping its space, when the URL check fails, and a
 * click passes the item's section and link to the header model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import menu.ArticleDetailItem;
import menu.ArticleSummaryItem;
import app.ui.image.ImageBindings;
import app.util2.TextUtils2;
import click.ClickHandler;

public class ImageTextItemBinding extends ImageTextBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    // Each set bit marks a variable or property whose views need rebinding.
    public long dirtyFlags = -1;

    public ImageTextItemBinding(
        @Nullable DataBindingComponent component,
        @NonNull View root) {
        // Three slots: 0 the root layout, 1 the image view, 2 the text view.
        this(component, root, mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }

    public ImageTextItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            component,
            root,
            /* localFieldCount */ 1,
            (TextView) bindings[2],
            (SimpleDraweeView) bindings[1]);
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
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
            // 16 is 0x10, inside every mask in executeBindings, so the next pass sets text, image
            // and the click listener.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setHeaderModel((ArticleSummaryItem) variable);
        }
        else if (149 == variableId) {
            setItemModel((ArticleDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable ArticleSummaryItem HeaderModel) {
        // Bit 0x2 lies outside every mask in executeBindings, so a new header model changes no
        // view and is only read on click.
        this.mHeaderModel = HeaderModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable ArticleDetailItem ItemModel) {
        updateRegistration(0, ItemModel);
        this.mItemModel = ItemModel;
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
                return onChangeItemModel((ArticleDetailItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItemModel(ArticleDetailItem ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 48) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 85) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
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
        ArticleDetailItem itemModel = mItemModel;
        int imageViewVisibility = 0;
        String itemModelHeadline = null;
        String itemModelImageUrl;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: a change to property 48 marks 0x4, which matches 0x15 but not 0x19, so only
            // visibility and the image URL are reapplied and the text stays as it was.
            long imageDirtyFlags = dirtyFlags & 0x15L;
            if (imageDirtyFlags != 0) {
                if (itemModel != null) {
                    itemModelImageUrl = itemModel.getImageUrl();
                } else {
                    itemModelImageUrl = null;
                }
                // A null item gives a null URL; when TextUtils2.isNotNullOrEmpty reports false the
                // view becomes INVISIBLE, otherwise visibility stays 0, which is View.VISIBLE.
                boolean hasImageUrl = TextUtils2.isNotNullOrEmpty(itemModelImageUrl);
                if (imageDirtyFlags != 0) {
                    dirtyFlags |= hasImageUrl ? 64L : 32L;
                }
                if (!hasImageUrl) {
                    imageViewVisibility = View.INVISIBLE;
                }
            } else {
                itemModelImageUrl = null;
            }
            if ((dirtyFlags & 0x19L) != 0 && itemModel != null) {
                itemModelHeadline = itemModel.getTitle();
            }
        } else {
            itemModelImageUrl = null;
        }
        // With a null item the text is set to null on any pass that matches 0x19.
        if ((dirtyFlags & 0x19L) != 0) {
            this.textView.setText(itemModelHeadline);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            // The URL is forwarded even when the check failed, after visibility has been applied.
            ImageBindings.setSmallImageUrl(this.imageView, itemModelImageUrl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Nothing happens unless both models are non-null; sourceId is ignored since the only
        // handler here uses id 1.
        ArticleSummaryItem headerModel = mHeaderModel;
        ArticleDetailItem itemModel = mItemModel;
        boolean headerModelNotNull = (headerModel) != (null);
        boolean itemModelNotNull = (itemModel) != (null);
        if (headerModelNotNull) {
            if (itemModelNotNull) {
                headerModel.onLinkClick(view, itemModel.getSection(), itemModel.getLink());
            }
        }
    }
}
