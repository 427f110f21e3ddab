/*
 * Binds a YouTube message item: a root layout with upper and lower info includes, a consent header
 * include, a source row and a video preview image. The variables are an item callback, image
 * metadata and a ModelElementViewModel whose nested YoutubeVideoViewModel and its
 * ObservableBoolean are observed as well. Setters and field callbacks set bits in mDirtyFlags.
 * executeBindings reads only the values whose bits are set, switches between content and consent
 * header by the boolean, passes values into the included bindings and then runs their bindings. A
 * click on the source row passes the video id to the item callback.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import social.SocialElement;

import java.util.Date;

public class YoutubeMessageBinding extends LiveMessageYoutubeBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes three layouts in slots 3, 4 and 5; the views found by id sit
        // in slots 6 and 7, and slots 0 to 2 are tagged views, making eight.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"live_message_upper_info", "live_message_lower_info", "placeholder_youtube"},
                new int[] {3, 4, 5},
                new int[] {R.layout.live_message_upper_info, R.layout.live_message_lower_info,
                        R.layout.placeholder_youtube});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtube_icon, 6);
        sViewsWithIds.put(R.id.source_instagram, 7);
    }
    @Nullable
    public final TextInfoBinding upperInfo;
    @NonNull
    public final LinearLayout containerLayout;
    @Nullable
    public final SpannableTextBinding lowerInfo;
    @NonNull
    public final LinearLayout sourceLayout;
    @Nullable
    public final View.OnClickListener sourceClickListener;

    public YoutubeMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public YoutubeMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches ids 0 to 3 in onFieldChange: header binding, content, video
        // model and the boolean. The header binding comes from slot 5 and the
        // WrapContentDraweeView from slot 2.
        super(bindingComponent, root, 4
            , (SocialNetworkConsentHeaderBinding) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (WrapContentDraweeView) bindings[2]
            );
        this.upperInfo = (TextInfoBinding) bindings[3];
        setContainedBinding(this.upperInfo);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.lowerInfo = (SpannableTextBinding) bindings[4];
        setContainedBinding(this.lowerInfo);
        this.sourceLayout = (LinearLayout) bindings[1];
        this.sourceLayout.setTag(null);
        setContainedBinding(this.headerLayout);
        this.videoPreview.setTag(null);
        setRootTag(root);
        // Id 1 is the only click source, and _internalCallbackOnClick does not look at sourceId.
        sourceClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 lies in every mask executeBindings tests, so this forces every value to be
                // re-read and pushed into the includes.
                mDirtyFlags = 0x800L;
        }
        // The three included bindings are invalidated as well, so their own views refresh too.
        upperInfo.invalidateAll();
        lowerInfo.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three children counts as pending for this binding.
        if (upperInfo.hasPendingBindings()) {
            return true;
        }
        if (lowerInfo.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ArticleClickCallback item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x20 is tested only by mask 0x820, so a new item only updates the item data and
            // presenters of the includes.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setYoutubeContent(@Nullable ModelElementViewModel<SocialElement, YoutubeVideoViewModel> youtubeContent) {
        // Local id 1 observes the content object; its property changes come back through
        // onViewModelFieldChange.
        updateRegistration(1, youtubeContent);
        this.mYoutubeContent = youtubeContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setMetadata(@Nullable ImageViewCallbacks metadata) {
        this.mMetadata = metadata;
        synchronized(this) {
            // Bit 0x10 falls in 0x81e and 0x816, so new metadata re-reads the nested video model
            // and reloads the preview image with the new callbacks, without touching visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, meaning the variable is not part of this layout.
        if (58 == variableId) {
            setMetadata((ImageViewCallbacks) variable);
        }
        else if (81 == variableId) {
            setYoutubeContent((ModelElementViewModel<SocialElement, YoutubeVideoViewModel>) variable);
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three children use this binding's lifecycle owner.
        upperInfo.setLifecycleOwner(lifecycleOwner);
        lowerInfo.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each handler maps property ids to
        // dirty bits.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderChange((SocialNetworkConsentHeaderBinding) object, fieldId);
            case 1 :
                return onViewModelFieldChange((ModelElementViewModel<SocialElement, YoutubeVideoViewModel>) object, fieldId);
            case 2 :
                return onVideoModelChange((YoutubeVideoViewModel) object, fieldId);
            case 3 :
                return onExpandedChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderChange(SocialNetworkConsentHeaderBinding Placeholder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelFieldChange(ModelElementViewModel<SocialElement, YoutubeVideoViewModel> ViewModel, int fieldId) {
        // A whole-object change (fieldId 0) sets 0x2, which every content-dependent mask contains.
        // Each other property id sets its own bit, so only the matching view is refreshed: 43 sets
        // 0x80, which only 0xfde and 0x882 contain, so only the summary text is re-read.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 149 shares bit 0x4 with onVideoModelChange, so it re-reads the nested video
            // model, its thumbnail URL and its boolean.
            case 149: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 125: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVideoModelChange(YoutubeVideoViewModel VideoModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 is in 0x80e but not 0x816, so toggling the boolean changes visibility without
     * reloading the preview image.
     */
    public final boolean onExpandedChange(ObservableBoolean Expanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks metadata = mMetadata;
        ModelElementViewModel<SocialElement, YoutubeVideoViewModel> youtubeContent = mYoutubeContent;
        YoutubeVideoViewModel videoModel = null;
        Date youtubeContentDate = null;
        String youtubeContentText = null;
        SpannableStringBuilder youtubeContentGetViewModelSpannedSummary = null;
        String videoModelImageUrl = null;
        SpannableStringBuilder youtubeContentGetViewModelSpannedText = null;
        ObservableBoolean videoModelExpanded = null;
        boolean expandedGet = false;
        int contentVisibility = 0;
        int headerVisibility = 0;
        String youtubeContentGetViewModelSummary = null;
        ArticleClickCallback item = mItem;

        // The reads below are skipped when, for example, only setItem ran (0x20), since the item
        // is used as it stands.
        if ((dirtyFlags & 0xfdeL) != 0) {


                // 0xc02 covers the content (0x2), field 36 (0x400) and full refresh (0x800); the
                // other masks follow the same pattern, each with its own property bit.
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.spannedText
                            youtubeContentGetViewModelSpannedText = youtubeContent.getSpannedText();
                        }
                }
                if ((dirtyFlags & 0x882L) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.summary
                            youtubeContentGetViewModelSummary = youtubeContent.getSummary();
                        }
                }
                if ((dirtyFlags & 0x902L) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.spannedSummary
                            youtubeContentGetViewModelSpannedSummary = youtubeContent.getSpannedSummary();
                        }
                }
                if ((dirtyFlags & 0x81eL) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.viewModel
                            videoModel = youtubeContent.getViewModel();
                        }


                        // Re-registering on every pass moves the observer to the current nested
                        // model. A null content leaves videoModel null, so the thumbnail URL stays
                        // null and the boolean reads false.
                        updateRegistration(2, videoModel);


                        if ((dirtyFlags & 0x816L) != 0 && videoModel != null) {
                            // read videoModel.imageUrl
                            videoModelImageUrl = videoModel.getThumbnailUrl();
                        }
                        if ((dirtyFlags & 0x80eL) != 0) {



                                if (videoModel != null) {
                                    // read videoModel.expanded
                                    videoModelExpanded = videoModel.getConsentState();
                                }


                                // Local id 3 follows the boolean; its changes arrive at
                                // onExpandedChange as bit 0x8.
                                updateRegistration(3, videoModelExpanded);


                                if (videoModelExpanded != null) {
                                    // read videoModel.expanded.get()
                                    expandedGet = videoModelExpanded.get();
                                }
                            if((dirtyFlags & 0x80eL) != 0) {
                                if(expandedGet) {
                                        dirtyFlags |= 0x2000L;
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x4000L;
                                }
                            }


                                // the content shows once expanded, the consent placeholder until then
                                contentVisibility = ((expandedGet) ? (View.VISIBLE) : (View.GONE));
                                headerVisibility = ((expandedGet) ? (View.GONE) : (View.VISIBLE));
                        }
                }
                if ((dirtyFlags & 0x842L) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.date
                            youtubeContentDate = youtubeContent.getDate();
                        }
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                        if (youtubeContent != null) {
                            // read youtubeContent.text
                            youtubeContentText = youtubeContent.getText();
                        }
                }
        }
        if ((dirtyFlags & 0x80eL) != 0) {
            // With the boolean true, the upper info, lower info and source row are VISIBLE and the
            // consent header GONE; with false or a missing model it is the reverse.
            this.upperInfo.getRoot().setVisibility(contentVisibility);
            this.lowerInfo.getRoot().setVisibility(contentVisibility);
            this.sourceLayout.setVisibility(contentVisibility);
            this.headerLayout.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
                // The same item callback goes to all three included bindings.
                this.upperInfo.setItemData(item);

                this.lowerInfo.setPresenter(item);
                this.headerLayout.setPresenter(item);
        }
        if ((dirtyFlags & 0x842L) != 0) {
            this.upperInfo.setDate(youtubeContentDate);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            this.upperInfo.setText(youtubeContentGetViewModelSummary);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.upperInfo.setSpannedText(youtubeContentGetViewModelSpannedSummary);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.lowerInfo.setLabel(youtubeContentText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.lowerInfo.setText(youtubeContentGetViewModelSpannedText);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            this.sourceLayout.setOnClickListener(sourceClickListener);
            // The header texts are constant string resources, so they are set only on a full
            // refresh, together with the source row listener.
            this.headerLayout.setTitle(getRoot().getResources().getString(R.string.youtube_placeholder_information_headline));
            this.headerLayout.setSubtitle(getRoot().getResources().getString(R.string.youtube_placeholder_information_message));
        }
        if ((dirtyFlags & 0x816L) != 0) {
            // The metadata callbacks go to ImageBindings with the URL; both are passed as they
            // are, even when null.
            ImageBindings.setImageUrlWithCallback(this.videoPreview, videoModelImageUrl, metadata);
        }
        // The children run their bindings after receiving values, so their views update in this
        // same pass.
        executeBindingsOn(upperInfo);
        executeBindingsOn(lowerInfo);
        executeBindingsOn(headerLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        ModelElementViewModel<SocialElement, YoutubeVideoViewModel> youtubeContent = mYoutubeContent;
        ArticleClickCallback item = mItem;



        boolean itemNotNull = false;
        boolean viewModelNotNull = false;
        boolean bothNotNull = false;
        YoutubeVideoViewModel videoModel = null;

        // The click is ignored unless the item, the content and its nested video model are all
        // non-null; then the clicked view and the video id go to item.onTagClicked.
        itemNotNull = (item) != (null);
        viewModelNotNull = (youtubeContent) != (null);
        bothNotNull = (itemNotNull) && (viewModelNotNull);
        if (bothNotNull) {


            // read youtubeContent.viewModel
            videoModel = youtubeContent.getViewModel();


            if (videoModel != null) {
                item.onTagClicked(view, videoModel.getVideoId());
            }
        }
    }
    // bits of the variables and observed fields changed since the last binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
