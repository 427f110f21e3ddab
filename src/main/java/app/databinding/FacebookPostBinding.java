/*
 * Binds one social post card. A headline, image and body come from an inner post view model; three
 * included child layouts get date, summary and text from the outer list item; a consent flag
 * decides what is shown. The outer item (slot 0), the inner view model it returns (slot 1) and its
 * consent flag (slot 2) are each observed. Each property id they report maps to its own dirty bit,
 * so executeBindings reruns only the reads and updates that depend on it. Children receive their
 * variables in the same pass and are executed at its end.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.facebook.FacebookPostViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import social.SocialElement;

import java.util.Date;

public class FacebookPostBinding extends LiveMessageFacebookBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Eight view slots. The root, index 0, includes three layouts whose bindings land in slots
        // 5, 6 and 7; the last is passed to the base class as postAction.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[] {"live_message_upper_info", "live_message_lower_info", "placeholder_social_element"}, new int[] {5, 6, 7}, new int[] {R.layout.live_message_upper_info, R.layout.live_message_lower_info, R.layout.placeholder_social_element});
        VIEW_IDS = null;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout placeholderLayout;
    @Nullable
    public final View.OnClickListener mPlaceholderClick;
    @Nullable
    public final TextInfoBinding postUpperInfo;
    @Nullable
    public final SpannableTextBinding postLowerInfo;
    /**
     * Dirty bits: 1 postItem set, 2 inner view model replaced, 4 consent flag, 8 slot 3 change,
     * 0x10 trackingData, 0x20 to 0x200 postItem date, summary, spanned summary, text and spanned
     * text, 0x400 to 0x1000 inner title, image URL and text, 0x2000 full rebind.
     */
    public long mDirtyFlags = -1L;

    public FacebookPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    public FacebookPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 gives observable slots 0 to 3, the indexes onFieldChange
        // switches on.
        super(bindingComponent, root, 4, (TextView) bindings[2], (WrapContentDraweeView) bindings[3], (TextView) bindings[4], (ImageOverlayBinding) bindings[7]);
        this.headline.setTag(null);
        this.image.setTag(null);
        this.body.setTag(null);
        this.postUpperInfo = (TextInfoBinding) bindings[5];
        // Registers each included binding with this parent binding.
        setContainedBinding(this.postUpperInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.postLowerInfo = (SpannableTextBinding) bindings[6];
        setContainedBinding(this.postLowerInfo);
        this.placeholderLayout = (LinearLayout) bindings[1];
        this.placeholderLayout.setTag(null);
        setContainedBinding(this.postAction);
        setRootTag(root);
        // listeners
        this.mPlaceholderClick = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unapplied changes counts as pending here too, because this binding's
        // executeBindings runs the children.
        if (this.postUpperInfo.hasPendingBindings()) {
            return true;
        }
        if (this.postLowerInfo.hasPendingBindings()) {
            return true;
        }
        if (this.postAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is part of every mask in executeBindings, so this bit alone reruns every read
            // and update; the children are invalidated too.
            this.mDirtyFlags = 8192L;
        }
        this.postUpperInfo.invalidateAll();
        this.postLowerInfo.invalidateAll();
        this.postAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast to the generic item type is unchecked and relies on the caller passing the
        // right type.
        if (81 == variableId) {
            setPostItem((ModelElementViewModel<SocialElement, FacebookPostViewModel>) variable);
        } else if (13 == variableId) {
            setTrackingData((ArticleClickCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.postUpperInfo.setLifecycleOwner(lifecycleOwner);
        this.postLowerInfo.setLifecycleOwner(lifecycleOwner);
        this.postAction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPostItem(@Nullable ModelElementViewModel<SocialElement, FacebookPostViewModel> PostItem) {
        // Moves slot 0 to the new item. Bit 1 is in every postItem-dependent mask, so a new item
        // rereads all its values and its inner view model.
        updateRegistration(0, PostItem);
        this.postItem = PostItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setTrackingData(@Nullable ArticleClickCallback trackingData) {
        this.trackingData = trackingData;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object state, int fieldId) {
        switch (index) {
            case 0:
                return onPostListChanged((ModelElementViewModel<SocialElement, FacebookPostViewModel>) state, fieldId);
            case 1:
                return onPostChanged((FacebookPostViewModel) state, fieldId);
            case 2:
                return onFlagChanged((ObservableBoolean) state, fieldId);
            case 3:
                return onChildChanged((ImageOverlayBinding) state, fieldId);
        }
        return false;
    }

    public final boolean onPostListChanged(ModelElementViewModel<SocialElement, FacebookPostViewModel> PostItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            // Id 149 means the inner view model reference changed. It shares bit 2 with a
            // whole-object change of the inner model, and both reread Post and everything derived
            // from it.
            case 149:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            case 19:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            case 43:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            case 125:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            case 23:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            case 36:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    public final boolean onPostChanged(FacebookPostViewModel Post, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            case 5:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
                }
                return true;
            // Each inner property dirties only its own block. For example, id 60 sets 0x800, and
            // mask 10243 (8192|2048|3) then reruns just the image URL.
            case 60:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800L;
                }
                return true;
            case 125:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    public final boolean onFlagChanged(ObservableBoolean flagNo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChildChanged(ImageOverlayBinding OverlaySection, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 8 is in none of the masks in executeBindings, so this change only marks
                    // the binding pending.
                    this.mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        ObservableBoolean postIsShared = null;
        String postSummary = null;
        Date postDate = null;
        String postTextValue = null;
        SpannableStringBuilder postSpannableSummary = null;
        SpannableStringBuilder postSpannableTextGet = null;
        FacebookPostViewModel Post = null;
        String panelMessage = null;
        String panelHeadline = null;
        String articleHeadline = null;
        ArticleClickCallback trackingData = this.trackingData;
        ModelElementViewModel<SocialElement, FacebookPostViewModel> postItem = this.postItem;
        long dirtyFlags = 0;
        int postSummaryEmpty = 0;
        int postSummaryEmpty1 = 0;
        boolean PostIsSharedValue = false;
        // Snapshot and clear under the lock, so bits set during the pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 16359 covers every bit except 8 and 0x10. A trackingData-only change skips all reads,
        // since it is forwarded to the children unchanged.
        if ((dirtyFlags & 16359) != 0) {
            if ((dirtyFlags & 8705) != 0 && postItem != null) {
                postSpannableTextGet = postItem.getSpannedText();
            }
            if ((dirtyFlags & 8257) != 0 && postItem != null) {
                postSummary = postItem.getSummary();
            }
            if ((dirtyFlags & 8321) != 0 && postItem != null) {
                postSpannableSummary = postItem.getSpannedSummary();
            }
            if ((dirtyFlags & 15367) != 0) {
                // Post is reread whenever the item, the inner reference, the consent flag or an
                // inner property changes, so the registration below tracks the current inner view
                // model.
                if (postItem != null) {
                    Post = postItem.getViewModel();
                }
                // Slot 1 follows the current inner view model; when it is null the old
                // registration is dropped.
                updateRegistration(1, Post);
                if ((dirtyFlags & 12291) != 0 && Post != null) {
                    panelMessage = Post.getText();
                }
                if ((dirtyFlags & 9219) != 0 && Post != null) {
                    panelHeadline = Post.getTitle();
                }
                if ((dirtyFlags & 8199) != 0) {
                    if (Post != null) {
                        postIsShared = Post.getConsentState();
                    }
                    // Slot 2 follows the current consent flag; a missing flag counts as false.
                    updateRegistration(2, postIsShared);
                    PostIsSharedValue = postIsShared != null ? postIsShared.get() : false;
                    if ((dirtyFlags & 8199) != 0) {
                        if (PostIsSharedValue) {
                            // Bits 16384 to 131072 are set only on the local copy and are read
                            // nowhere afterward.
                            dirtyFlags |= 32768L;
                            dirtyFlags |= 131072L;
                        } else {
                            dirtyFlags |= 16384l;
                            dirtyFlags |= 65536l;
                        }
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE. True shows upper info, lower info
                    // and the placeholder layout and hides postAction; false does the reverse.
                    postSummaryEmpty = PostIsSharedValue ? 0 : 8;
                    postSummaryEmpty1 = PostIsSharedValue ? 8 : 0;
                }
                if ((dirtyFlags & 10243) != 0 && Post != null) {
                    articleHeadline = Post.getImageUrl();
                }
            }
            if ((dirtyFlags & 8225) != 0 && postItem != null) {
                postDate = postItem.getDate();
            }
            if ((dirtyFlags & 8449) != 0 && postItem != null) {
                postTextValue = postItem.getText();
            }
        }
        if ((dirtyFlags & 9219) != 0) {
            TextViewBindingAdapter.setText(this.headline, panelHeadline);
        }
        if ((dirtyFlags & 10243) != 0) {
            ImageBindings.setImageUrl(this.image, articleHeadline);
        }
        if ((dirtyFlags & 12291) != 0) {
            TextViewBindingAdapter.setText(this.body, panelMessage);
        }
        if ((dirtyFlags & 8199) != 0) {
            this.postUpperInfo.getRoot().setVisibility(postSummaryEmpty);
            this.postLowerInfo.getRoot().setVisibility(postSummaryEmpty);
            this.placeholderLayout.setVisibility(postSummaryEmpty);
            this.postAction.getRoot().setVisibility(postSummaryEmpty1);
        }
        // The same trackingData goes to all three children, each under its own setter name.
        if ((dirtyFlags & 8208) != 0) {
            this.postUpperInfo.setItemData(trackingData);
            this.postLowerInfo.setPresenter(trackingData);
            this.postAction.setItem(trackingData);
        }
        if ((dirtyFlags & 8225) != 0) {
            this.postUpperInfo.setDate(postDate);
        }
        if ((dirtyFlags & 8257) != 0) {
            this.postUpperInfo.setText(postSummary);
        }
        if ((dirtyFlags & 8321) != 0) {
            this.postUpperInfo.setSpannedText(postSpannableSummary);
        }
        if ((dirtyFlags & 8449) != 0) {
            this.postLowerInfo.setLabel(postTextValue);
        }
        if ((dirtyFlags & 8705) != 0) {
            this.postLowerInfo.setText(postSpannableTextGet);
        }
        // The placeholder texts, icon and click listener depend on no variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 8192) != 0) {
            // read getRoot().getResources().getString(R.string.facebook_placeholder_information_headline)
            String postActionGetRootGetResourcesGetStringRFacebookPlaceholderInformationHeadline = getRoot().getResources().getString(R.string.facebook_placeholder_information_headline);
            // read getRoot().getResources().getString(R.string.facebook_placeholder_information_message)
            String postActionGetRootGetResourcesGetStringRFacebookPlaceholderInformationMessage = getRoot().getResources().getString(R.string.facebook_placeholder_information_message);
            // read AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_facebook_round_blue)
            Drawable postActionAppCompatResourcesGetDrawableGetRootGetContextRDrawableIcFacebookRoundBlue = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_facebook_round_blue);

            this.placeholderLayout.setOnClickListener(this.mPlaceholderClick);
            this.postAction.setTitle(postActionGetRootGetResourcesGetStringRFacebookPlaceholderInformationHeadline);
            this.postAction.setSubtitle(postActionGetRootGetResourcesGetStringRFacebookPlaceholderInformationMessage);
            this.postAction.setImage(postActionAppCompatResourcesGetDrawableGetRootGetContextRDrawableIcFacebookRoundBlue);
        }
        // Children run after their setters above, so they apply this pass's values right away.
        executeBindingsOn(this.postUpperInfo);
        executeBindingsOn(this.postLowerInfo);
        executeBindingsOn(this.postAction);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // trackingData
        ArticleClickCallback trackingData = this.trackingData;
        // postItem != null
        boolean PostItemJavaLangObjectNull = false;
        // trackingData != null
        boolean PostItemJavaLangObjectNull1 = false;
        // postItem
        ModelElementViewModel<SocialElement, FacebookPostViewModel> postItem = this.postItem;
        // postItem.getViewModel()
        FacebookPostViewModel postItemViewModel = null;
        // trackingData != null
        PostItemJavaLangObjectNull1 = (trackingData) != (null);
        // postItem != null
        PostItemJavaLangObjectNull = (postItem) != (null);
        // Both trackingData and postItem must be set, and the inner view model must exist;
        // otherwise the click is ignored.
        if ((PostItemJavaLangObjectNull1) && (PostItemJavaLangObjectNull)) {

            // postItem.getViewModel()
            postItemViewModel = postItem.getViewModel();
            // postItem.getViewModel() != null
            boolean PostItemViewModelJavaLangObjectNull = (postItemViewModel) != (null);

            if (PostItemViewModelJavaLangObjectNull) {
                // postItem.getViewModel().getUrl()
                String postItemViewModelUrl = postItemViewModel.getUrl();

                // The link is read from the inner view model at click time, so it reflects the
                // current post.
                trackingData.onLinkClicked(callbackArg_0, postItemViewModel.getLink());
            }
        }
    }
}
