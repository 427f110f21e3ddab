/*
 * Binds one video entry into a vertical layout that holds three nested bindings: an upper info
 * block, an inline player inside a frame, and a lower info block. Setters and change callbacks
 * only store values, set bits in mDirtyFlags and request a rebind. executeBindings later copies
 * and clears those bits. It reads from the video holder only the properties whose bits are set,
 * pushes them into the nested bindings, and runs those bindings in the same pass. The holder is
 * observed under local field id 0, so its property changes reach onChangeVideoData through
 * onFieldChange.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.video.VideoListViewHolder;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.tracking.TrackingManager;

import java.util.Date;

public class InlineVideoMessageBinding extends LiveMessageVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final TextInfoBinding upperInfo;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final SpannableTextBinding lowerInfo;
    @NonNull
    public final FrameLayout videoContainer;
    // length is 5
    static {
        // The include table has one entry per binding slot. Slot 0, the root, embeds the upper and
        // lower info layouts at slots 2 and 4. Slot 1, the frame, embeds the player at slot 3.
        // That is why mapBindings is asked for five slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_upper_info", "live_message_lower_info"},
            new int[] {2, 4},
            new int[] {R.layout.live_message_upper_info,
                R.layout.live_message_lower_info});
        sIncludes.setIncludes(1, 
            new String[] {"inline_video_player"},
            new int[] {3},
            new int[] {R.layout.inline_video_player});
        sViewsWithIds = null;
    }

    public InlineVideoMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InlineVideoMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two cases that
        // onFieldChange handles. Slot 3 holds the player binding, which is handed to the parent
        // type and read back below as videoView.
        super(bindingComponent, root, 2
            , (InlineVideoPlayerBinding) bindings[3]
            );
        this.upperInfo = (TextInfoBinding) bindings[2];
        setContainedBinding(this.upperInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view in the tree.
        this.rootLayout.setTag(null);
        this.lowerInfo = (SpannableTextBinding) bindings[4];
        setContainedBinding(this.lowerInfo);
        this.videoContainer = (FrameLayout) bindings[1];
        this.videoContainer.setTag(null);
        setContainedBinding(this.videoView);
        // setRootTag ties this binding to its root view. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the single
                // bit 0x200. Every mask in executeBindings includes 0x200, so the next pass
                // refreshes every value and every nested binding.
                mDirtyFlags = 0x200L;
        }
        // Nested bindings keep their own flags, so each one is invalidated too before the rebind
        // is requested.
        upperInfo.invalidateAll();
        videoView.invalidateAll();
        lowerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the setters use. The nested bindings are
            // checked after that, because their pending work only runs when executeBindings calls
            // executeBindingsOn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upperInfo.hasPendingBindings()) {
            return true;
        }
        if (videoView.hasPendingBindings()) {
            return true;
        }
        if (lowerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id not handled here returns false, which tells the caller this layout has no such
        // variable. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (119 == variableId) {
            setTrackingManager((TrackingManager) variable);
        }
        else if (13 == variableId) {
            setHandler((ArticleClickCallback) variable);
        }
        else if (149 == variableId) {
            setVideoData((VideoListViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperInfo.setLifecycleOwner(lifecycleOwner);
        videoView.setLifecycleOwner(lifecycleOwner);
        lowerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTrackingManager(@Nullable TrackingManager TrackingManager) {
        // Bit 0x4 is only read by the 0x204 mask, which passes the tracking manager to the player.
        this.mTrackingManager = TrackingManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ArticleClickCallback Handler) {
        // Bit 0x8 makes the next pass hand this callback to all three nested bindings through the
        // 0x208 mask.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setVideoData(@Nullable VideoListViewHolder VideoData) {
        // Registering under local field id 0 moves the property listener to the new holder, so its
        // later changes arrive as onFieldChange(0, ...). Bit 0x1 is in every holder-related mask,
        // so replacing the holder refreshes every derived value.
        updateRegistration(0, VideoData);
        this.mVideoData = VideoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which registered observable changed. Unknown ids return false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoData((VideoListViewHolder) object, fieldId);
            case 1 :
                return onChangeUser((InlineVideoPlayerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVideoData(VideoListViewHolder VideoData, int fieldId) {
        // fieldId 0 is the all-properties notification and sets the holder bit 0x1. Each other id
        // marks one property, so only its view is refreshed. For example, fieldId 19 sets 0x10,
        // which only the 0x211 mask checks, so just the upper date is re-read. Returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            else if (fieldId == 43) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                else if (fieldId == 125) {
                        synchronized(this) {
                            mDirtyFlags |= 0x40L;
                        }
                        return true;
                    }
                    else if (fieldId == 23) {
                            synchronized(this) {
                                mDirtyFlags |= 0x80L;
                            }
                            return true;
                        }
                        else if (fieldId == 36) {
                                synchronized(this) {
                                    mDirtyFlags |= 0x100L;
                                }
                                return true;
                            }
        return false;
    }
    public final boolean onChangeUser(InlineVideoPlayerBinding User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs while views are being
        // updated therefore sets fresh bits for another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Summary = null;
        VideoListViewHolder mVideoData = this.mVideoData;
        Date DateString = null;
        SpannableStringBuilder SpannedSummary = null;
        TrackingManager mTrackingManager = this.mTrackingManager;
        String Title = null;
        ArticleClickCallback mHandler = this.mHandler;
        SpannableStringBuilder SpannedHeadline = null;

        // 0x3f1 is the union of the holder bit 0x1, the five property bits 0x10 to 0x100, and the
        // invalidate bit 0x200; the holder is only read then. A null holder leaves every value
        // null, so the nested views are cleared with nulls rather than skipped.
        if ((dirtyFlags & 0x3f1L) != 0) {


            // Each property is fetched only when its own bit, the holder bit or the invalidate bit
            // is set. Here 0x241 is 0x200 | 0x40 | 0x1, and 0x40 is the bit that fieldId 125 sets.
            if (((dirtyFlags & 0x241L) != 0)) {

                    if (mVideoData != null) {
                        SpannedSummary = mVideoData.getSpannedSummary();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (mVideoData != null) {
                        DateString = mVideoData.getDate();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                    if (mVideoData != null) {
                        Title = mVideoData.getText();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (mVideoData != null) {
                        Summary = mVideoData.getSummary();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (mVideoData != null) {
                        SpannedHeadline = mVideoData.getSpannedText();
                    }
            }
        }
        // The same handler goes to all three nested bindings when setHandler's bit 0x8 or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x208L) != 0) {

            this.upperInfo.setItemData(mHandler);
            this.lowerInfo.setPresenter(mHandler);
            this.videoView.setContent(mHandler);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.upperInfo.setDate(DateString);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.upperInfo.setText(Summary);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.upperInfo.setSpannedText(SpannedSummary);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.lowerInfo.setLabel(Title);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.lowerInfo.setText(SpannedHeadline);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.videoView.setTrackingManager(mTrackingManager);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // Only a replaced holder or a full invalidation sends it again. A change to a single
            // property leaves the player's source untouched.
            this.videoView.setVideoSource(mVideoData);
        }
        // Nested bindings run last, so they see the values set above in this same pass.
        executeBindingsOn(upperInfo);
        executeBindingsOn(videoView);
        executeBindingsOn(lowerInfo);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x200 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
