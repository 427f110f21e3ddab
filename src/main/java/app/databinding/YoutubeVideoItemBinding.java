/*
 * Binds a YouTube video view model to a frame that shows either a row with an image or an included
 * placeholder, chosen by the ObservableBoolean from getConsentState. Setters and observed changes
 * set bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock,
 * updates only the affected views and then runs the placeholder's own pending bindings. The
 * placeholder is a contained child binding, so invalidation, the lifecycle owner and the pending
 * check are passed on to it. Taps on the row go to the ArticleClickCallback along with the model's
 * video id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import app.ui.image.ImageBindings;

public class YoutubeVideoItemBinding extends ArticleYoutubeBinding  implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @Nullable
    public final View.OnClickListener mCallback44;
    /**
     * Bits: 1 is the placeholder, 2 the getConsentState observable, 4 the view model, 8 the video
     * callback, 16 the presenter and 32 a full refresh. Bits 64 to 512 appear only in the local
     * copy during binding.
     */
    public long mDirtyFlags = -1L;

    public YoutubeVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root FrameLayout, slot 1 the row LinearLayout, slot 2 the
        // drawee image view, slot 3 the included placeholder binding and slot 4 the icon
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public YoutubeVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: slot 0 is the placeholder binding, slot 1 the
        // ObservableBoolean and slot 2 the view model.
        super(bindingComponent, root, 3, (SocialNetworkConsentHeaderBinding) bindings[3], (ImageView) bindings[4], (WrapContentDraweeView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        // Makes the included binding a child, so its rebind requests are routed through this
        // binding.
        this.setContainedBinding(this.placeholderBinding);
        this.videoView.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback44 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // Reports pending work if this binding has dirty bits or the placeholder still has
            // work. The lock is released before the child is asked.
            if(this.mDirtyFlags != 0L) return true;
        }
        if(this.placeholderBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        // Invalidating the child as well means a full refresh here also rebinds every view of the
        // placeholder.
        this.placeholderBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.placeholderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onPlaceholderChanged((SocialNetworkConsentHeaderBinding)object, fieldId);
            case 1:
                return this.onObservableChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onViewModelChanged((YoutubeVideoViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * All three change handlers react only to field id 0, the whole-object change. Any other
     * property id returns false and causes no rebind.
     */
    public final boolean onViewModelChanged(YoutubeVideoViewModel object, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onObservableChanged(ObservableBoolean object, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onPlaceholderChanged(SocialNetworkConsentHeaderBinding object, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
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
            this.setVideo((ArticleClickCallback)variable);
        } else if(149 == variableId) {
            this.setYoutubeViewModel((YoutubeVideoViewModel)variable);
        } else if(10 == variableId) {
            this.setPresenter((ImageViewCallbacks)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setVideo(@Nullable ArticleClickCallback video) {
        this.video = video;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setYoutubeViewModel(@Nullable YoutubeVideoViewModel youtubeViewModel) {
        // Moves the listener to the new model in slot 2. The ObservableBoolean it returns is
        // registered again during executeBindings.
        this.updateRegistration(2, youtubeViewModel);
        this.youtubeViewModel = youtubeViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(149);
        super.requestRebind();
    }

    public void setPresenter(@Nullable ImageViewCallbacks presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ArticleClickCallback video = this.video;
        ImageViewCallbacks presenter = this.presenter;
        boolean loadingBoolean = false;
        String videoUrl = null;
        ObservableBoolean loading1 = null;
        int loadingViewVisibility1 = 0;
        int contentVisibility1 = 0;
        YoutubeVideoViewModel youtubeViewModel = this.youtubeViewModel;


        // 52 is 32, 16 and 4 together: the image URL depends on the model, the presenter and a
        // full refresh. 54 adds bit 2, so the outer block also runs when the observable changes.
        long videoUrl1 = dirtyFlags & 52L;
        if((54L & dirtyFlags) != 0L) {
            if(videoUrl1 != 0L && youtubeViewModel != null) {
                videoUrl = youtubeViewModel.getThumbnailUrl();
            }



            if((dirtyFlags & 38L) != 0L) {
                if(youtubeViewModel != null) {
                    loading1 = youtubeViewModel.getConsentState();
                }

                // Registering slot 1 on every pass keeps the listener on whichever
                // ObservableBoolean the current model returns. A null model drops the listener.
                this.updateRegistration(1, loading1);
                loadingBoolean = loading1 != null?loading1.get():false;
                if((dirtyFlags & 38L) != 0L) {
                    if(loadingBoolean) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }

                // 8 and 0 are View.GONE and View.VISIBLE. For example, true shows the row and
                // hides the placeholder, while false or a null model shows the placeholder and
                // hides the row.
                loadingViewVisibility1 = loadingBoolean?8:0;
                contentVisibility1 = loadingBoolean?0:8;
            }
        }

        // Only a full refresh attaches the click listener and loads the placeholder's headline and
        // message from resources, because neither depends on any variable.
        if((dirtyFlags & 32L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback44);
            this.placeholderBinding.setTitle(this.getRoot().getResources().getString(R.string.youtube_placeholder_information_headline));
            this.placeholderBinding.setSubtitle(this.getRoot().getResources().getString(R.string.youtube_placeholder_information_message));
        }

        if((dirtyFlags & 38L) != 0L) {
            this.mboundView1.setVisibility(contentVisibility1);
            this.placeholderBinding.getRoot().setVisibility(loadingViewVisibility1);
        }



        // 40 is 32 and 8 together, so the placeholder's presenter follows the video callback.
        if((dirtyFlags & 40L) != 0L) {
            this.placeholderBinding.setPresenter(video);
        }

        if((dirtyFlags & 52L) != 0L) {
            // A null model passes a null URL together with the current presenter.
            ImageBindings.setImageUrlWithCallback(this.videoView, videoUrl, presenter);
        }

        // Runs last so that the strings, presenter and visibility set above reach the
        // placeholder's views in this same pass.
        executeBindingsOn(this.placeholderBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ArticleClickCallback video = this.video;
        YoutubeVideoViewModel youtubeViewModel = this.youtubeViewModel;
        boolean nonNullVideo = video != null;
        boolean nonNullViewModel = youtubeViewModel != null;
        if(nonNullVideo & nonNullViewModel) {
            video.onTagClicked(callbackArg_0, youtubeViewModel.getVideoId());
        }

    }

    static {
        // Places the placeholder_youtube layout inside the root view (index 0) at binding slot 3,
        // and maps the youtube_icon id to slot 4.
        sIncludes=new ViewDataBinding.IncludedLayouts(5);sIncludes.setIncludes(0, new String[]{"placeholder_youtube"}, new int[]{3}, new int[]{R.layout.placeholder_youtube});sViewsWithIds=new SparseIntArray();sViewsWithIds.put(R.id.youtube_icon, 4);

    }

}
