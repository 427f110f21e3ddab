/*
 * Binds a live message with an optional image. An observable ModelElementViewModel supplies the
 * date, the text, the summaries and a nested ContentItemViewModel whose caption and credit fill
 * two text views of this layout, while three included layouts receive the rest. The list and its
 * current item are registered as observable slots 0 and 1, so field changes on either arrive
 * through onFieldChange and set finer dirty bits than the setters do. executeBindings snapshots
 * and clears the bits, fetches only the values whose bits changed, re-registers the item whenever
 * it is re-read, and forwards the values to the children before running their bindings.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageContent;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageInfoBinding3 extends LiveMessageImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root's includes put the upper info layout in slot 4 and the lower info
        // layout in slot 6, and the container in slot 1 includes the image layout in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_upper_info", "live_message_lower_info"},
            new int[] {4, 6},
            new int[] {R.layout.live_message_upper_info,
                R.layout.live_message_lower_info});
        sIncludes.setIncludes(1, 
            new String[] {"article_image_layout"},
            new int[] {5},
            new int[] {R.layout.article_image_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final TextInfoBinding mboundView4;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final SpannableTextBinding mboundView5;
    @Nullable
    public final ImageBinding2 mboundView6;

    public LiveMessageInfoBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LiveMessageInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, slot 0 for the message list and slot 1 for its
        // item.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.nameView.setTag(null);
        this.textView.setTag(null);
        this.container.setTag(null);
        this.mboundView4 = (TextInfoBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView5 takes slot 6, which the include table gives to the lower info layout, and
        // mboundView6 takes slot 5, the image layout.
        this.mboundView5 = (SpannableTextBinding) bindings[6];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ImageBinding2) bindings[5];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is inside every mask in executeBindings, so the first pass computes and
                // pushes every value.
                mDirtyFlags = 0x1000L;
        }
        mboundView4.invalidateAll();
        mboundView6.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        mboundView4.setLifecycleOwner(owner);
        mboundView6.setLifecycleOwner(owner);
        mboundView5.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setMessageState((ImageViewCallbacks) variable);
        }
        else if (81 == variableId) {
            setMessageList((ModelElementViewModel<ImageContent, ContentItemViewModel>) variable);
        }
        else if (13 == variableId) {
            setItemData((ArticleClickCallback) variable);
        }
        else if (68 == variableId) {
            // The cast Boolean is unboxed for setShowImage, so a null value here throws
            // NullPointerException.
            setShowImage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored in mMessageItem and later passed to the image layout as its video model;
     * bit 0x4 affects only that one call.
     */
    public void setMessageState(@Nullable ImageViewCallbacks MessageState) {
        this.mMessageItem = MessageState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMessageList(@Nullable ModelElementViewModel<ImageContent, ContentItemViewModel> MessageList) {
        // Registering the list in slot 0 lets its property changes reach onLiveValueChanged; a new
        // list replaces the previous registration.
        updateRegistration(0, MessageList);
        this.mMessageList = MessageList;
        synchronized(this) {
            // Bit 0x1 alone causes every list-derived value, the item included, to be re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable ArticleClickCallback ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setShowImage(boolean ShowImage) {
        this.mImageVisible = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 changes go to the list handler and slot 1 changes to the item handler; returning
        // true is what lets a field change lead to a rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveValueChanged((ModelElementViewModel<ImageContent, ContentItemViewModel>) object, fieldId);
            case 1 :
                return onItemChanged((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each list property id to its own bit. Id 0 (any property) sets 0x1, and 149 sets 0x2 so
     * that only the item is re-read. Ids 125, 23, 19, 43 and 36 set the bits for the spanned text,
     * summary, date, text and spanned summary. Unhandled ids return false.
     */
    public final boolean onLiveValueChanged(ModelElementViewModel<ImageContent, ContentItemViewModel> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the item, id 0 sets 0x2 so the caption and the credit are both recomputed, 11 sets 0x400
     * for the caption only and 59 sets 0x800 for the credit only.
     */
    public final boolean onItemChanged(ContentItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
        ImageViewCallbacks messageState = mMessageItem;
        ModelElementViewModel<ImageContent, ContentItemViewModel> messageList = mMessageList;
        ArticleClickCallback itemData = mItemData;
        boolean showImage = mImageVisible;
        java.lang.String dataText = null;
        android.text.SpannableStringBuilder dataSpannedText = null;
        android.text.SpannableStringBuilder dataSpannedSummary = null;
        java.util.Date dataDate = null;
        java.lang.String dataSummary = null;
        ContentItemViewModel messageStateItem = null;
        java.lang.String messageStateCaption = null;
        java.lang.String sourceLabel = null;
        int captionVisibility = 0;
        int sourceVisibility = 0;

        // 0x1fe3 covers the full rebind and every list or item bit; it leaves out 0x4, 0x8 and
        // 0x10, whose values need no lookup.
        if ((dirtyFlags & 0x1fe3L) != 0) {
            // Each getter runs only when its own bit, the list bit 0x1 or the full bit is set; if
            // the list is null the value stays null and the child later receives null.
            dataSpannedSummary = ((dirtyFlags & 0x1201L) != 0 && messageList != null) ? messageList.getSpannedSummary() : null;
            dataText = ((dirtyFlags & 0x1041L) != 0 && messageList != null) ? messageList.getText() : null;
            dataSpannedText = ((dirtyFlags & 0x1081L) != 0 && messageList != null) ? messageList.getSpannedText() : null;

            if ((dirtyFlags & 0x1c03L) != 0) {
                    if (messageList != null) {
                        // Example: an item caption change sets 0x400, which passes 0x1fe3 and
                        // 0x1c03, so the item is re-read here; it passes 0x1403 but not 0x1803, so
                        // only the caption view is refreshed.
                        messageStateItem = messageList.getViewModel();
                    }
                    // Re-registering each time the item is re-read moves the observation to the
                    // list's current item; a null item drops the observation in slot 1.
                    updateRegistration(1, messageStateItem);

                if ((dirtyFlags & 0x1403L) != 0) {
                        if (messageStateItem != null) {
                            messageStateCaption = messageStateItem.getCaption();
                        }
                    // TextUtils.isEmpty treats null and "" alike, so a missing caption hides the
                    // caption view with GONE.
                    boolean captionEmpty = TextUtils.isEmpty(messageStateCaption);
                    if(captionEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    captionVisibility = ((captionEmpty) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x1803L) != 0) {
                    java.lang.String messageStateSource = null;
                        if (messageStateItem != null) {
                            messageStateSource = messageStateItem.getCredit();
                        }
                    // The label is formatted even when the credit is empty, but the view is then
                    // hidden, so that text is never shown.
                    sourceLabel = nameView.getResources().getString(R.string.image_source_label, messageStateSource);
                    boolean sourceEmpty = TextUtils.isEmpty(messageStateSource);
                    if(sourceEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    sourceVisibility = ((sourceEmpty) ? (View.GONE) : (View.VISIBLE));
                }
            }
            dataDate = ((dirtyFlags & 0x1021L) != 0 && messageList != null) ? messageList.getDate() : null;
            dataSummary = ((dirtyFlags & 0x1101L) != 0 && messageList != null) ? messageList.getSummary() : null;
        }

        if ((dirtyFlags & 0x1803L) != 0) {

                // nameView shows the formatted source label and textView shows the caption, each
                // with the visibility computed above.
                TextViewBindingAdapter.setText(this.nameView, sourceLabel);
                this.nameView.setVisibility(sourceVisibility);
        }
        if ((dirtyFlags & 0x1403L) != 0) {

                TextViewBindingAdapter.setText(this.textView, messageStateCaption);
                this.textView.setVisibility(captionVisibility);
        }
        // itemData goes to all three children, each through its own setter.
        if ((dirtyFlags & 0x1008L) != 0) {

                this.mboundView4.setItemData(itemData);
                this.mboundView5.setPresenter(itemData);
                this.mboundView6.setImageModel(itemData);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                this.mboundView4.setDate(dataDate);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                this.mboundView4.setText(dataText);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

                this.mboundView4.setSpannedText(dataSpannedText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

                this.mboundView5.setLabel(dataSummary);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

                this.mboundView5.setText(dataSpannedSummary);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

                this.mboundView6.setVideoModel(messageState);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

                // The item reaches the image layout whenever the list or the whole item changes,
                // bits 0x1 or 0x2.
                this.mboundView6.setVideoInfo(messageStateItem);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

                this.mboundView6.setVisible(showImage);
        }
        // Each child runs after its values are set, so the same pass reaches its views.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView5);
    }
    // dirty flag: bit mask of bindings that need to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
