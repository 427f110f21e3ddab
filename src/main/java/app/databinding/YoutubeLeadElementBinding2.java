/*
 * Binds a YouTube lead element view model to a thumbnail image, a clickable lead element and an
 * included consent placeholder, and switches between the element and the placeholder by the
 * video's consent state. The lead element model is observed as local field 2, its video view model
 * as local field 3 and the video's consent ObservableBoolean as local field 0, and each change ORs
 * a bit into dirtyFlags. executeBindings walks from the lead element model to the video and its
 * consent flag, re-registering each object it finds. It then sets visibility, presenter and
 * thumbnail, and finally runs the included placeholder binding. Clicks on the lead element report
 * the video id to the item callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.social.youtube.YoutubeVideoLeadElementViewModel;
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;

public class YoutubeLeadElementBinding2 extends YoutubeLeadElementBinding implements ClickHandler.ClickListener {

    /**
     * Array of all sub-views referenced by this Binding class. Includes <include> tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Array of all View and <include> tags with an ID that has been assigned.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The single include, the placeholder_youtube layout, sits inside view 0, the root, and
        // becomes bindings index 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"placeholder_youtube"},
                new int[]{3},
                new int[]{R.layout.placeholder_youtube});
        viewIdMap = new SparseIntArray();
        // youtube_icon has an id but no binding expressions, so it is placed at index 4 through
        // its id.
        viewIdMap.put(R.id.youtube_icon, 4);
    }

    /**
     * Flags for dirty states.
     * Unique to this specific data binding. A value of -1 indicates all parts of the component are dirty.
     */
    public long dirtyFlags = -1L;

    /**
     * View of this data binding.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * View of this data binding.
     */
    @NonNull
    public final LeadElementLayout leadElement;

    /**
     * Click listener for this element.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Instantiates a new instance of YoutubeLeadElementBinding2.
     *
     * @param bindingComponent The components that can provide binding for this and the included
     *                         layouts.
     * @param view             The root view for this instance.
     */
    public YoutubeLeadElementBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 5 sizes the bindings array: 0 is the container, 1 the lead element, 2 the
        // thumbnail view, 3 the placeholder binding and 4 the icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // The included placeholder keeps its own flags, so it is asked as well.
        return coverImage.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. It sits in every mask of executeBindings and is the
            // only bit that sets the placeholder texts and the click listener.
            dirtyFlags = 64L;
        }
        // The included binding is invalidated too, so both refresh together.
        coverImage.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included placeholder binding observes with the same lifecycle
        // owner.
        coverImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 2 and 3 follow the updateRegistration calls: the consent flag, the lead
        // element model and the video model. Id 1 maps to the placeholder binding.
        switch (localFieldId) {
            case 0:
                return onExpandedChange((ObservableBoolean) object, fieldId);
            case 1:
                return onPlaceholderChange((SocialNetworkConsentHeaderBinding) object, fieldId);
            case 2:
                return onVideoElementChange((YoutubeVideoLeadElementViewModel) object, fieldId);
            case 3:
                return onVideoChange((YoutubeVideoViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onExpandedChange(ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in no mask of executeBindings; the placeholder's own bindings still run at the
     * end of every pass.
     */
    public final boolean onPlaceholderChange(SocialNetworkConsentHeaderBinding placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVideoElementChange(YoutubeVideoLeadElementViewModel videoElement, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 makes the next pass read the video's thumbnail URL and consent flag again.
     */
    public final boolean onVideoChange(YoutubeVideoViewModel video, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13, 10 and 149 select the item callback, the image callback and the lead element
        // model; any other id returns false.
        if (13 == variableId) {
            setItemViewModel((ArticleClickCallback) variable);
        } else if (10 == variableId) {
            setImage((ImageViewCallbacks) variable);
        } else if (149 == variableId) {
            setYoutubeViewModel((YoutubeVideoLeadElementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ArticleClickCallback itemViewModel) {
        // Bit 0x10 only reaches mask 0x50, so a new callback just updates the placeholder's
        // presenter; clicks read this field directly.
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setImage(@Nullable ImageViewCallbacks image) {
        // Bit 0x20 is in masks 0x6d and 0x6c, so the thumbnail is loaded again with the new
        // callback.
        this.image = image;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setYoutubeViewModel(@Nullable YoutubeVideoLeadElementViewModel videoElement) {
        // Uses the same bit 0x4 as a change on the model, so the video, its thumbnail and its
        // consent flag are all read again.
        updateRegistration(2, videoElement);
        this.videoElement = videoElement;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock keeps changes made during this pass for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleClickCallback itemViewModel = this.itemViewModel;
        ImageViewCallbacks image = this.image;
        YoutubeVideoLeadElementViewModel videoElement = this.videoElement;
        YoutubeVideoViewModel videoVideo = null;
        ObservableBoolean videoElementVideoExpanded = null;
        boolean videoElementVideoExpandedGet = false;
        int videoElementVideoExpandedInt8GONE = 0;
        int videoElementVideoExpandedInt0VISIBLE = 0;
        String videoThumbnailUrl = null;

        // 0x6d joins the bits of both inner masks, 0x6c and 0x4d, so the video is looked up and
        // registered as local field 3 whenever either mask needs it.
        if ((dirtyFlags & 0x6dL) != 0) {

            if (videoElement != null) {
                // read videoElement.video
                videoVideo = videoElement.getVideoViewModel();
            }
            updateRegistration(3, videoVideo);

            // 0x6c = 0x40 | 0x20 | 0x8 | 0x4, which covers a full refresh, a new image callback,
            // or a changed video or lead element model.
            if ((dirtyFlags & 0x6cL) != 0) {
                // read videoElement.video.thumbnailUrl
                videoThumbnailUrl = ((videoVideo) != (null) ? videoVideo.getThumbnailUrl() : null);
            }
            // 0x4d = 0x40 | 0x8 | 0x4 | 0x1, so visibility is recomputed on a full refresh, a
            // video or model change, or a consent flag change.
            if ((dirtyFlags & 0x4dL) != 0) {

                if (videoVideo != null) {
                    // read videoElement.video.expanded
                    videoElementVideoExpanded = videoVideo.getConsentState();
                }
                // Re-registering local field 0 even with null keeps the observed flag matched to
                // the current video; with no video the flag reads as false.
                updateRegistration(0, videoElementVideoExpanded);
                if (videoElementVideoExpanded != null) {
                    // read videoElement.video.expanded.get()
                    videoElementVideoExpandedGet = videoElementVideoExpanded.get();
                }


                if ((dirtyFlags & 0x4dL) != 0) {
                    if (videoElementVideoExpandedGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // read videoElement.video.expanded ? View.GONE : View.VISIBLE
                videoElementVideoExpandedInt8GONE = ((videoElementVideoExpandedGet) ? (View.GONE) : (View.VISIBLE));
                // read videoElement.video.expanded ? View.VISIBLE : View.GONE
                videoElementVideoExpandedInt0VISIBLE = ((videoElementVideoExpandedGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The placeholder texts come from string resources and do not depend on any variable,
            // so they are set only on a full refresh.
            this.coverImage.setTitle(getRoot().getResources().getString(R.string.youtube_placeholder_information_headline));
            this.coverImage.setSubtitle(getRoot().getResources().getString(R.string.youtube_placeholder_information_message));
            this.leadElement.setOnClickListener(this.clickListener);
        }
        // For example, a consent flag of true makes the lead element VISIBLE and the placeholder
        // GONE, while false, or no video at all, makes the lead element GONE and the placeholder
        // VISIBLE.
        if ((dirtyFlags & 0x4dL) != 0) {
            this.leadElement.setVisibility(videoElementVideoExpandedInt0VISIBLE);
            this.coverImage.getRoot().setVisibility(videoElementVideoExpandedInt8GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Mask 0x50 = 0x40 | 0x10, so the presenter is updated on a full refresh or a new item
            // callback.
            this.coverImage.setPresenter(itemViewModel);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // A null model or null video leaves the URL null, and that null is passed to the image
            // helper as is.
            ImageBindings.setImageUrlWithCallback(this.videoImage, videoThumbnailUrl, image);
        }
        // Runs the placeholder binding's pending work at the end of every pass, after its texts,
        // presenter and visibility have been set here.
        executeBindingsOn(coverImage);
    }

    public YoutubeLeadElementBinding2(DataBindingComponent bindingComponents, final View view, final Object[] bindings) {
        // Local field count 4 covers the consent flag, the placeholder, the lead element model and
        // the video.
        super(bindingComponents, view, 4
                , (SocialNetworkConsentHeaderBinding) bindings[3]
                , (ImageView) bindings[4]
                , (WrapContentDraweeView) bindings[2]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.leadElement = (LeadElementLayout) bindings[1];
        this.leadElement.setTag(null);
        // Registers the placeholder as a binding nested in this one.
        this.setContainedBinding(this.coverImage);
        this.videoImage.setTag(null);
        this.setRootTag(view);
        // Id 1 comes back as viewId on a click and is not used.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Click listener to pass event to presenter.
     *
     * @param viewId Id of the View to get the click event.
     * @param view   View to perform the click event on.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // The callback, the lead element model and its video model must all be non-null, otherwise
        // the click is ignored. The video id is read at click time and passed to onTagClicked.
        final ArticleClickCallback itemViewModel = this.itemViewModel;
        final boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        final YoutubeVideoLeadElementViewModel videoElement = this.videoElement;
        final boolean videoElementJavaLangObjectNull = (videoElement) != (null);
        if (itemViewModelJavaLangObjectNull && videoElementJavaLangObjectNull) {

            final YoutubeVideoViewModel videoElementVideoViewModel = videoElement.getVideoViewModel();
            final boolean videoElementVideoViewModelJavaLangObjectNull = (videoElementVideoViewModel) != (null);
            if (videoElementVideoViewModelJavaLangObjectNull) {
                itemViewModel.onTagClicked(view, videoElementVideoViewModel.getVideoId());
            }
        }
    }
}
