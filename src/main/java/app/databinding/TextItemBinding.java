/*
 * Shows an article detail item as a row with a title and a small image, and sends taps on the row
 * to the summary item. Setters and observed field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. The detail item is observed in local slot 0, so its own change events
 * also mark the row dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.TextUtils2;
import menu.ArticleDetailItem;
import menu.ArticleSummaryItem;
import click.ClickHandler;
import com.facebook.drawee.view.SimpleDraweeView;
import app.ui.image.ImageBindings;

public class TextItemBinding extends ImageTextItemBinding2  implements ClickHandler.ClickListener {

    /**
     * Both stay null, so the layout has no included layouts and no views located by id;
     * mapBindings finds views only through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback45;
    /**
     * Bits: 1 is the detail item, 2 the summary item, 4 the title field, 8 the image field and 16
     * a full refresh. The value starts as all ones until invalidateAll in the constructor narrows
     * it to 16.
     */
    public long mDirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: slot 0 is the root ConstraintLayout, slot 1 the title
        // TextView and slot 2 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (SimpleDraweeView) bindings[2]);
        this.titleView.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.setRootTag(root);
        // The listener gets source id 1. The click callback below ignores the id because this is
        // its only source.
        this.mCallback45 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.mDirtyFlags == 0L){
                return false;
            }
        }

        return true;
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the detail item, is observed, so any other slot reports no change.
        return localFieldId != 0?false:this.onViewModelFieldChange((ArticleDetailItem)object, fieldId);
    }

    /**
     * Field id 0 marks the whole item as changed (bit 1). Id 85 sets bit 4, which only the title
     * mask 21 tests. Id 48 sets bit 8, which only the image mask 25 tests. Any other id returns
     * false, so no rebind follows.
     */
    public final boolean onViewModelFieldChange(ArticleDetailItem object, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if(fieldId == 85) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if(fieldId == 48) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(13 == variableId) {
            this.setSummaryItem((ArticleSummaryItem)variable);
        } else if(149 == variableId) {
            this.setDetailItem((ArticleDetailItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSummaryItem(@Nullable ArticleSummaryItem summaryItem) {
        this.mSummaryItem = summaryItem;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDetailItem(@Nullable ArticleDetailItem detailItem) {
        // Moves the change listener from the previous item to this one in slot 0. Passing null
        // only removes the old listener.
        this.updateRegistration(0, detailItem);
        this.mDetailItem = detailItem;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed under the lock. Changes that arrive during binding then
        // set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean linkLabelVisible = false;
        String title = null;
        ArticleDetailItem element = this.mDetailItem;
        String linkLabel = null;
        // 29 is 16, 8, 4 and 1 together, so a full refresh, a new item or either field change all
        // require the item to be read.
        if((dirtyFlags & 29L) != 0L) {
            if((dirtyFlags & 25L) != 0L) {
                if(element != null) {
                    linkLabel = element.getImageUrl();
                }

                // Example: a null item leaves linkLabel null, so the image becomes INVISIBLE,
                // still taking up its space, and is given a null URL.
                linkLabelVisible = TextUtils2.isNotNullOrEmpty(linkLabel);
                if((dirtyFlags & 25L) != 0L) {
                    if(linkLabelVisible) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
            }

            // The title is read for a full refresh, a new item or a title change (mask 21). A null
            // item leaves it null, which clears the text.
            if((dirtyFlags & 21L) != 0L && element != null) {
                title = element.getTitle();
            }
        }

        if((dirtyFlags & 21L) != 0L) {
            this.titleView.setText(title);
        }

        if((dirtyFlags & 16L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback45);
        }

        if((dirtyFlags & 25L) != 0L) {
            this.imageView.setVisibility(linkLabelVisible?View.VISIBLE:View.INVISIBLE);
            ImageBindings.setSmallImageUrl(this.imageView, linkLabel);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ArticleSummaryItem summaryItem = this.mSummaryItem;
        ArticleDetailItem detailItem = this.mDetailItem;
        boolean nonNullSummary = summaryItem != null;
        boolean nonNullDetail = detailItem != null;
        if(nonNullSummary & nonNullDetail) {
            summaryItem.onLinkClick(callbackArg_0, detailItem.getSection(), detailItem.getLink());
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
