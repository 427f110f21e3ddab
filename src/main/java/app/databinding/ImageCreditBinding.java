/*
 * Fills an inline image block from a ContentItemViewModel. Setters and property-change callbacks
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under a lock and updates only the views whose mask matches. The content model is registered as
 * an observable at local field 0, so its property notifications arrive through onFieldChange and
 * onChangeContentInfo, while the callbacks and item variables are plain references. The root
 * layout's click listener is a ClickHandler built with this binding and id 1, and
 * _internalCallbackOnClick reads the item and content model at the moment it is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;

import de.callemex.MeinKlub.R;

public class ImageCreditBinding extends ArticleImageInlineBinding implements click.ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null here, so mapBindings finds all five views by the binding tags in the layout rather than
     * by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
      sViewsWithIds = null;
    }

    /**
     * One bit per input: 0x1 is the content model, 0x2 the callbacks, 0x4 the item, 0x8 to 0x400
     * one each per observed content property, and 0x800 a full invalidate. It starts as all ones,
     * but the constructor's invalidateAll replaces it with 0x800.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, and attached to the root layout only on a
     * full invalidate.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ImageCreditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout and slots 1 to 4 are the
        // views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ImageCreditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );

        // Clears the binding tags that mapBindings used to find these views; the subtitle tag is
        // set again later to the element id.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.photoView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new click.ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings pass writes every view and attaches
        // the click listener.
        invalidateAll();
    }
        /**
         * sourceId is not examined; the only ClickHandler, built in the constructor, uses id 1.
         */
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // contentInfo
            ContentItemViewModel contentInfo = mContentInfo;
            // item
            ArticleClickCallback item = mItem;


            boolean contentInfoJavaLangObjectNull = false;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item != null && contentInfo != null
            boolean itemJavaLangObjectNullContentInfoJavaLangObjectNull = false;



            // The combined flag stays false unless item is non-null; it then copies whether
            // contentInfo is non-null, so the call below runs only when both are set and a click
            // otherwise does nothing.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                contentInfoJavaLangObjectNull = (contentInfo) != (null);

                itemJavaLangObjectNullContentInfoJavaLangObjectNull = contentInfoJavaLangObjectNull;
            }
            if (itemJavaLangObjectNullContentInfoJavaLangObjectNull) {

                // Passes the clicked view and the content link read at click time, so a content
                // model replaced after binding is used without waiting for a rebind.
                item.onLinkLongClicked(callbackArg_0, contentInfo.getContentLink());
            }
    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
                // Assigns rather than ORs; 0x800 is part of every mask in executeBindings, so this
                // one bit forces every view update.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including those added by onChangeContentInfo, means executeBindings has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id goes to its setter, which posts the same id through
        // notifyPropertyChanged. An unknown id is reported as not set by returning false.
        if (50 == variableId) {
            setContentInfo((ContentItemViewModel) variable);
        }
        else if (10 == variableId) {
            setCallbacks((ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setItem((ArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentInfo(@Nullable ContentItemViewModel ContentInfo) {
        // Moves the observer at local field 0 from the old model to the new one, so later property
        // changes on this model reach onFieldChange.
        updateRegistration(0, ContentInfo);
        this.mContentInfo = ContentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable ImageViewCallbacks Callbacks) {
        // Stored without an observer registration, so changes inside the callbacks object do not
        // trigger a rebind; only replacing it sets bit 0x2.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ArticleClickCallback Item) {
        // Bit 0x4 is in no mask of executeBindings, so a new item changes no view. The item is
        // read only when the root is clicked.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the content model, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContentInfo((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentInfo(ContentItemViewModel ContentInfo, int fieldId) {
        // Field id 0 is the notification that all properties changed and is treated like a new
        // model. Every other id sets its own bit, so only the views that depend on that property
        // are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 11) {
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
        // Copies and zeroes the flags under the lock. A setter that runs while the views are being
        // updated sets fresh bits, which the next pass handles instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the content model is null, the locals keep these defaults: null texts, aspect ratio
        // 0, hasImage false, and both text views GONE, because TextUtils.isEmpty treats null as
        // empty.
        java.lang.String contentInfoDescription = null;
        int contentInfoIndex = 0;
        int contentInfoOrder = 0;
        int contentInfoSpan = 0;
        java.lang.String contentInfoCredit = null;
        java.lang.String subtitle1AndroidStringImageSourceLabel = null;
        boolean contentInfoVisible = false;
        ContentItemViewModel contentInfo = mContentInfo;
        int contentInfoCaptionEmptyViewGONEViewVISIBLE = 0;
        int contentInfoCreditEmptyViewGONEViewVISIBLE = 0;
        float contentInfoAspectRatio = 0.0f;
        boolean contentInfoCaptionEmpty = false;
        ImageViewCallbacks callbacks = mCallbacks;
        java.lang.String contentInfoCaption = null;
        boolean contentInfoCreditEmpty = false;

        // 0xffb is every input bit except 0x4, the item, so a change to the item alone skips all
        // model reads.
        if ((dirtyFlags & 0xffbL) != 0) {

                // Each mask is 0x800 plus 0x1 plus the bit of the property it reads. For example,
                // a notification for field 49 sets 0x100, which matches only 0x901, so only the
                // element id is re-read and written as the subtitle tag.
                if ((dirtyFlags & 0x901L) != 0) {

                        if (contentInfo != null) {
                            // read contentInfo.elementId
                            contentInfoIndex = contentInfo.getElementId();
                        }
                }
                if ((dirtyFlags & 0x841L) != 0) {

                        if (contentInfo != null) {
                            // read contentInfo.aspectRatio
                            contentInfoAspectRatio = contentInfo.getAspectRatio();
                        }
                }
                if ((dirtyFlags & 0x881L) != 0) {

                    if (contentInfo != null) {
                        // read contentInfo.hasImage
                        contentInfoVisible = contentInfo.getHasImage();
                    }
                }
                // This mask also includes 0x2, because the image-size call below takes the
                // callbacks; replacing the callbacks therefore re-reads description, span and
                // order.
                if ((dirtyFlags & 0x83bL) != 0) {

                        if (contentInfo != null) {
                            // read contentInfo.description
                            contentInfoDescription = contentInfo.getDescription();
                            // read contentInfo.span
                            contentInfoSpan = contentInfo.getSpan();
                            // read contentInfo.order
                            contentInfoOrder = contentInfo.getOrder();
                        }
                }
                // The label is formatted from the caption even when the caption is empty; in that
                // case the subtitle gets the label text but is hidden.
                if ((dirtyFlags & 0xa01L) != 0) {

                    if (contentInfo != null) {
                        // read contentInfo.caption
                        contentInfoCaption = contentInfo.getCaption();
                    }

                    // read TextUtils.isEmpty(contentInfo.caption)
                    contentInfoCaptionEmpty = android.text.TextUtils.isEmpty(contentInfoCaption);

                        // read subtitle1.getResources().getString(R.string.image_source_label, contentInfo.caption)
                        subtitle1AndroidStringImageSourceLabel = this.subtitleView.getResources().getString(R.string.image_source_label, contentInfoCaption);
                    if((dirtyFlags & 0xa01L) != 0) {
                        if(contentInfoCaptionEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read TextUtils.isEmpty(contentInfo.caption) ? View.GONE : View.VISIBLE
                        contentInfoCaptionEmptyViewGONEViewVISIBLE = contentInfoCaptionEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Same pattern for the credit: for example, credit "" makes isEmpty true, so
                // titleView gets an empty text and View.GONE.
                if ((dirtyFlags & 0xc01L) != 0) {

                    if (contentInfo != null) {
                        // read contentInfo.credit
                        contentInfoCredit = contentInfo.getCredit();
                    }

                    // read TextUtils.isEmpty(contentInfo.credit)
                    contentInfoCreditEmpty = android.text.TextUtils.isEmpty(contentInfoCredit);
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(contentInfoCreditEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                        // read TextUtils.isEmpty(contentInfo.credit) ? View.GONE : View.VISIBLE
                        contentInfoCreditEmptyViewGONEViewVISIBLE = contentInfoCreditEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // Views are written only when their own mask matches, so an update to one property leaves
        // the other views untouched.
        if ((dirtyFlags & 0x841L) != 0) {
            this.photoView.setAspectRatio(contentInfoAspectRatio);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentInfoCredit);
            this.titleView.setVisibility(contentInfoCreditEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.subtitleView.setTag(contentInfoIndex);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle1AndroidStringImageSourceLabel);
            this.subtitleView.setVisibility(contentInfoCaptionEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            BindingAdapters.bindVisibility(this.imageView, contentInfoVisible);
        }
        if ((dirtyFlags & 0x83bL) != 0) {
            // Runs when description, span, order or callbacks changed; the helper always receives
            // all four together.
            ImageBindings.setImageSizeWithCallback(this.photoView, contentInfoDescription, contentInfoSpan, contentInfoOrder, callbacks);
        }
        // Only a full invalidate, such as the one in the constructor, attaches the listener; no
        // other bit reaches this mask.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
}
