/*
 * Concrete binding for a video stage teaser: a clickable LinearLayout holding a relative-time text
 * and a frame with two included child bindings. One child receives the video and the label
 * callbacks; the other receives either a live label or the video title. The VideoTeaserViewModel
 * is observed in slot 0, and its field changes, like the setters, only OR bits into mDirtyFlags
 * and request a rebind. executeBindings clears the bits under the lock, derives two extra bits for
 * the live choice and updates the covered views. It then runs both children's pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;
import app.model.ClickCallbackHolder;
import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;
import app.ui2.BindingAdapters;
import app.link2.OnTextLinkListener;
import click.ClickHandler;

public class VideoStageBinding extends TickerVideoBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five mapped bindings. The two includes sit inside index 2 (stageFrame) and fill indices
        // 3 and 4 with their child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[]{"stage_video_landscape", "video_icon_duration"}, new int[]{3, 4}, new int[]{R.layout.stage_video_landscape, R.layout.video_icon_duration});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final FrameLayout stageFrame;
    @Nullable
    public final BackgroundTextBinding stageVideoLandscape;
    @Nullable
    public final VideoIconDurationBinding videoIconDuration;
    /**
     * Bits: 0x1 video, 0x2 label callbacks, 0x4 click callback, 0x8 to 0x40 single observed video
     * fields, 0x80 full refresh. 0x100 and 0x200 are set only on the local copy in
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;


    public VideoStageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VideoStageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.durationText = (AppCompatTextView) bindings[1];
        this.durationText.setTag(null);
        this.stageFrame = (FrameLayout) bindings[2];
        this.stageFrame.setTag(null);
        this.stageVideoLandscape = (BackgroundTextBinding) bindings[3];
        // Marks this binding as the child's container, so the child's rebind requests are handled
        // through this binding.
        setContainedBinding(this.stageVideoLandscape);

        this.videoIconDuration = (VideoIconDurationBinding) bindings[4];
        setContainedBinding(this.videoIconDuration);

        setRootTag(root);

        // Created before invalidateAll, so the first pass attaches a non-null listener.
        this.mCallback = new click.ClickHandler(this, 1);
        invalidateAll();
    }


    @Nullable
    public final android.view.View.OnClickListener mCallback;


    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {

        // Reads the fields at click time; the click does nothing unless both the click callback
        // and the video are set.
        OnTextLinkListener ticker = this.mTicker;
        VideoTeaserViewModel video = this.mVideo;
        boolean javaLangObjectNull = (ticker) != null;
        boolean javaLangObjectNull2 = (video) != null;
        if (javaLangObjectNull && javaLangObjectNull2) {

            ticker.onTextLinkClick(view, video.getKicker(), video.getLink());
        }
    }

    /**
     * 0x4 is in no mask of executeBindings, so this only affects later clicks.
     */
    @Override
    public void setTicker(@Nullable ClickCallbackHolder ticker) {
        this.mTicker = ticker;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTickerViewModel(@Nullable ImageViewCallbacks tickerViewModel) {
        this.mViewModel = tickerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock; bits set during this pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks tickerViewModel = this.mViewModel;
        VideoTeaserViewModel video = this.mVideo;
        java.lang.String durationTextAndroidStringLive = null;
        boolean videoLive = false;
        java.lang.String video_durationLabel;
        java.lang.CharSequence video_relativeTime;

        if ((dirtyFlags & 0xf9L) != 0) {

            // 0x99 (video, fields 100 and 135, full refresh) refreshes the date label and relative
            // time. With no video, both go out as null.
            if ((dirtyFlags & 0x99L) != 0 && video != null) {

                video_durationLabel = video.getDateLabel();
                video_relativeTime = video.getRelativeTime();
            } else {
                video_durationLabel = null;
                video_relativeTime = null;
            }

            // 0xe1 (video, fields 80 and 37, full refresh) decides the live state. A null video
            // counts as not live and takes the title path.
            if ((dirtyFlags & 0xe1L) != 0) {

                if (video != null) {

                    videoLive = video.isLive();
                }
                // 0x100 marks that the title is needed, 0x200 that the live label is shown
                if (videoLive) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            video_durationLabel = null;
            video_relativeTime = null;
        }

        java.lang.String videoTitle = null;
        // The title is fetched only on the not-live path, since the live path shows a string
        // resource instead.
        if ((dirtyFlags & 0x100L) != 0 && video != null) {

            videoTitle = video.getTitle();
        }

        if ((dirtyFlags & 0xe1L) != 0) {

            // Example: field 80 changes on a non-live video, giving 0x20. 0x99 is clear, so the
            // time text is untouched; isLive is false, so 0x100 is added, the title is read and
            // passed to videoIconDuration.setTitle.
            durationTextAndroidStringLive = videoLive ? getRoot().getResources().getString(R.string.live) : videoTitle;
        }

        if ((dirtyFlags & 0x80L) != 0) {

            this.container.setOnClickListener(mCallback);
        }

        if ((dirtyFlags & 0x99L) != 0) {

            BindingAdapters.bindTimeToNow(this.durationText, video_relativeTime, video_durationLabel);
        }
        // Separate masks mean a callback change does not reset the child's item and an item change
        // does not reset its callbacks. A full refresh sets both.
        if ((dirtyFlags & 0x82L) != 0) {

            this.stageVideoLandscape.setLabelViewModel(tickerViewModel);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.stageVideoLandscape.setItem(video);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            this.videoIconDuration.setTitle(durationTextAndroidStringLive);
        }
        // Flushes both children on every pass, so values just set on them are applied within this
        // same pass.
        executeBindingsOn(stageVideoLandscape);
        executeBindingsOn(videoIconDuration);
    }

    @Override
    public void setVideo(@Nullable VideoTeaserViewModel video) {
        // Registers slot 0 before storing the field, so later video field changes reach
        // onChangeStage.
        updateRegistration(0, video);
        this.mVideo = video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * A whole-object change (0) sets 0x1, and fields 100, 135, 80 and 37 set 0x8, 0x10, 0x20 and
     * 0x40. Any other field is unhandled.
     */
    public final boolean onChangeStage(VideoTeaserViewModel Stage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, since both are flushed from this binding's
        // executeBindings.
        if (stageVideoLandscape.hasPendingBindings()) {
            return true;
        }
        if (videoIconDuration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x80, which every view mask includes, and invalidates both
            // children so everything is redone.
            mDirtyFlags = 0x80L;
        }
        stageVideoLandscape.invalidateAll();
        videoIconDuration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStage((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The children get the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stageVideoLandscape.setLifecycleOwner(lifecycleOwner);
        videoIconDuration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        switch (variableId) {
            case 55:
                setTickerViewModel((ImageViewCallbacks) variable);
                return true;
            case 13:
                setTicker((ClickCallbackHolder) variable);
                return true;
            case 149:
                setVideo((VideoTeaserViewModel) variable);
                return true;
            default:
                return false;
        }
    }

}
