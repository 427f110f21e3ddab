/*
 * Fills an inline video layout from a VideoComponents object. It reads the teaser view model's
 * headline, description, source and source tag into three TextViews, and forwards the tracking,
 * article, video and ad-data values to the included player binding held in shareBar. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. onFieldChange sets bits
 * when the observed teaser or the included binding reports a change. executeBindings takes and
 * clears the flags under the lock, updates only the views whose masks intersect them, and then
 * runs the included binding's pending work.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.tracking.TrackingManager;
import logging.CrashlyticsLogger;
import app.video.player.VideoTeaserViewModel;
import app.video.VideoComponents;

public class InlineVideoBinding extends VideoArticleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Registers inline_video_player as an include inside the view at index 0, with its binding
        // stored at index 4 of the array that mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"inline_video_player"},
            new int[] {4},
            new int[] {de.callemex.MeinKlub.R.layout.inline_video_player});
        sViewsWithIds = null;
    }
    /**
     * Starting at -1 marks every bit dirty until the constructor's call to invalidateAll replaces
     * it with 0x400.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public InlineVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns 5 entries, which the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InlineVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two cases onFieldChange handles: slot 0 for the included
        // binding and slot 1 for the teaser registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (InlineVideoPlayerBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the binding tags that mapBindings used to find the views
        // this class drives directly.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.shareBar);
        this.descriptionView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask executeBindings tests, so a full invalidation refreshes
                // every view and re-reads the teaser. The setters then add their own bits on top.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty state separate from mDirtyFlags, so it has to
        // be invalidated as well.
        this.shareBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding or the included one still has dirty
        // bits.
        if (this.shareBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on explicitly so that the included binding uses the same lifecycle owner as this
        // one.
        this.shareBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (119 == variableId) {
                setTrackingManager((de.callemex.android.core.tracking.TrackingManager) variable);
            }
            else if (18 == variableId) {
                setAdData((CrashlyticsLogger) variable);
            }
            else if (13 == variableId) {
                setArticleInfo((ArticleClickCallback) variable);
            }
            else if (149 == variableId) {
                setVideo((VideoComponents) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its own bit under the lock (0x4
     * tracking, 0x8 ad data, 0x10 article, 0x20 video), notify property observers, then schedule
     * executeBindings.
     */
    @Override
    public void setTrackingManager(@Nullable de.callemex.android.core.tracking.TrackingManager TrackingManager) {
        this.mTrackingManager = TrackingManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setAdData(@Nullable CrashlyticsLogger AdData) {
        this.mAdData = AdData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setArticleInfo(@Nullable ArticleClickCallback ArticleInfo) {
        this.mArticleInfo = ArticleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * The video bit 0x20 is in the 0x7e2 mask, so a new video makes the next pass fetch its teaser
     * again and move the observation to it.
     */
    @Override
    public void setVideo(@Nullable VideoComponents Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding and 1 is the teaser; returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeShareBar((InlineVideoPlayerBinding) object, fieldId);
            case 1 :
                return onChangeVideo((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShareBar(InlineVideoPlayerBinding ShareBar, int fieldId) {
        // Only a whole-object change (field ID 0) counts here. It sets 0x1, which no mask in
        // executeBindings tests, so it schedules a pass without rewriting this binding's own
        // views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideo(VideoTeaserViewModel Video, int fieldId) {
        // Field ID 0 means the whole teaser changed and sets 0x2, which is in every teaser mask.
        // IDs 73, 44, 49 and 146 set 0x40, 0x80, 0x100 and 0x200, which select the description,
        // headline, source tag and source label groups in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 44) {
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
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TrackingManager trackingManager = mTrackingManager;
        final CrashlyticsLogger adData = mAdData;
        final ArticleClickCallback articleInfo = mArticleInfo;
        final VideoComponents video = mVideo;
        String teaserDescription = null;
        int teaserSourceTag = 0;
        String sourceLabel;
        String teaserHeadline;
        int headlineVisibility;
        int sourceVisibility;
        int descriptionVisibility;

        // 0x7e2 is the union of all the teaser-dependent masks. Bit 0x400, 0x20 or 0x2 makes every
        // group re-read the teaser, while 0x40 to 0x200 each refresh one group.
        if ((dirtyFlags & 0x7e2L) != 0) {
            VideoTeaserViewModel teaser = null;
            if (video != null) {
                teaser = video.getTeaser();
            }
            // Moves the observation in local field 1 onto the current teaser so its property
            // changes reach onChangeVideo; a null video or teaser leaves nothing observed.
            updateRegistration(1, teaser);
            // The description stays GONE unless its text turns out to be non-empty.
            descriptionVisibility = View.GONE;
            // Example: only field 146 changed, so dirtyFlags is 0x200. 0x200 & 0x622 is nonzero,
            // so the source label is rebuilt, while 0x200 & 0x4a2 and 0x200 & 0x462 are zero, so
            // the headline and description are left alone.
            long sourceFlags = dirtyFlags & 0x622L;
            if (sourceFlags != 0) {
                String teaserSource = null;
                if (teaser != null) {
                    teaserSource = teaser.getSource();
                }
                // The format string receives the raw source even when it is null; the visibility
                // computed below, not the label, hides that case.
                sourceLabel = this.durationView.getResources().getString(R.string.video_source_label, teaserSource);
                boolean sourceEmpty = TextUtils.isEmpty(teaserSource);
                if (sourceFlags != 0) {
                    // The bits 0x800 through 0x10000 only record which branch was taken; no later
                    // mask tests them.
                    dirtyFlags |= sourceEmpty ? 0x1000L : 0x800L;
                }
                sourceVisibility = sourceEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                // These zero values are never applied, because the view block that would use them
                // tests the same mask that was just found clear.
                sourceLabel = null;
                sourceVisibility = 0;
            }
            long headlineFlags = dirtyFlags & 0x4a2L;
            if (headlineFlags != 0) {
                teaserHeadline = null;
                if (teaser != null) {
                    teaserHeadline = teaser.getHeadline();
                }
                boolean headlineEmpty = TextUtils.isEmpty(teaserHeadline);
                if (headlineFlags != 0) {
                    dirtyFlags |= headlineEmpty ? 0x4000L : 0x2000L;
                }
                // A null or empty headline hides the title view with GONE, so it takes no space in
                // the layout.
                headlineVisibility = headlineEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                teaserHeadline = null;
                headlineVisibility = 0;
            }
            long descriptionFlags = dirtyFlags & 0x462L;
            if (descriptionFlags != 0) {
                if (teaser != null) {
                    teaserDescription = teaser.getDescription();
                }
                boolean descriptionEmpty = TextUtils.isEmpty(teaserDescription);
                if (descriptionFlags != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x10000L : 0x8000L;
                }
                if (!descriptionEmpty) {
                    descriptionVisibility = View.VISIBLE;
                }
            }
            else {
                descriptionVisibility = 0;
            }
            // With no teaser the tag stays 0.
            if ((dirtyFlags & 0x522L) != 0 && teaser != null) {
                teaserSourceTag = teaser.getSourceTag();
            }
        }
        else {
            // Nothing teaser-related is dirty, and every view block below tests a subset of 0x7e2,
            // so these defaults are never written to a view.
            teaserDescription = null;
            sourceLabel = null;
            teaserHeadline = null;
            descriptionVisibility = 0;
            headlineVisibility = 0;
            sourceVisibility = 0;
        }
        if ((dirtyFlags & 0x4a2L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, teaserHeadline);
            this.titleView.setVisibility(headlineVisibility);
        }
        // Each of the four calls to the included binding runs when its own variable's bit or the
        // full-refresh bit 0x400 is set, so each value is passed on independently of the others.
        if ((dirtyFlags & 0x410L) != 0) {
            this.shareBar.setContent(articleInfo);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.shareBar.setTrackingManager(trackingManager);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.shareBar.setVideoSource(video);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.shareBar.setPlayerState(adData);
        }
        if ((dirtyFlags & 0x462L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, teaserDescription);
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x522L) != 0) {
            // The source tag is stored on the duration view as a boxed Integer; it is 0 when there
            // is no teaser.
            this.durationView.setTag(Integer.valueOf(teaserSourceTag));
        }
        if ((dirtyFlags & 0x622L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, sourceLabel);
            this.durationView.setVisibility(sourceVisibility);
        }
        // Runs the included binding's pending bindings right away, so the values just passed to it
        // are applied in this same pass.
        executeBindingsOn(shareBar);
    }
}
