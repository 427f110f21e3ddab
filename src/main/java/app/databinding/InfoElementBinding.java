/*
 * Binds an info-element content view from a content list object and a click callback, handing both
 * to ImageBinder.bindInfoElement in a single call. The content list is observed in slot 0, so its
 * own changes and a new contentItem both mark the binding dirty. executeBindings repeats the one
 * bind call whenever any tracked bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.InfoElementContentView;

public class InfoElementBinding extends ArticleInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The headline text view is found by its id and lands at index 2, which the constructor
        // passes up first.
        sViewsWithIds.put(R.id.info_element_headline, 2);
    }

    @NonNull
    public final LinearLayout container;
    /**
     * Bits: 0x1 info element, 0x2 contentItem, 0x8 full bind; the starting -1 is narrowed to 0x8
     * by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;



    public InfoElementBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public InfoElementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed slot used for the info element.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (InfoElementContentView) bindings[1]
        );
        this.contentView.setTag(null);
        // The root LinearLayout sits at index 0 and is held by this class rather than the base.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidate flag and rebind if needed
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 10 and 149 choose the variable; any other id returns false.
        if (13 == variableId) {
            setContentItem((app.article.ArticleClickCallback) variable);
        }
        else if (10 == variableId) {
            setTracking((app.gallery.ImageViewCallbacks) variable);
        }
        else if (149 == variableId) {
            setInfoElement((content2.ServerContentList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentItem(@Nullable app.article.ArticleClickCallback ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setTracking(@Nullable app.gallery.ImageViewCallbacks Tracking) {
        // Only stores the object; it sets no dirty bit, requests no rebind, and executeBindings
        // does not read mPresenter.
        this.mPresenter = Tracking;
    }
    @Override
    public void setInfoElement(@Nullable content2.ServerContentList InfoElement) {
        // Slot 0 now observes this object, so its notifications reach onChangeHeadlineModel, which
        // sets bit 0x1.
        updateRegistration(0, InfoElement);
        this.mInfoElement = InfoElement;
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
                return onChangeHeadlineModel((content2.ServerContentList) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadlineModel(content2.ServerContentList HeadlineModel, int fieldId) {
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
        app.article.ArticleClickCallback contentItem = this.mContentItem;
        content2.ServerContentList infoElement = this.mInfoElement;
        // 0xb covers bits 0x1, 0x2 and 0x8; a change to either input or a full bind calls the
        // binder with both current values, so a null element or callback is passed on as null.
        if ((dirtyFlags & 0xbL) != 0) {

            app.feed.adapter.ImageBinder.bindInfoElement(this.contentView, infoElement, contentItem);
        }
    }
}
