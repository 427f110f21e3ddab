/*
 * Binds a fullscreen player view to its view model and three helper objects, passing each one to
 * the player view through its own setter. The current ad is found through the chain
 * playerViewModel.vastTracker.currentAd, and each link is observed in its own slot (2 the view
 * model, 0 the tracker, 1 the current-ad field), so a change at any level re-reads the chain and
 * pushes the ad again. Setters and change callbacks only mark bits in mDirtyFlags; executeBindings
 * consumes them and calls just the setters whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.MeinKlub.R;

public class FullscreenPlayerBinding extends FullscreenVideoPlayerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The close button is located by its id and placed at index 2 of the bindings array, which
        // the constructor passes up as the image button.
        sViewsWithIds.put(R.id.close, 2);
    }

    /**
     * Bits: 0x1 tracker, 0x2 current-ad field, 0x4 view model, 0x8 playerItem, 0x10
     * trackingManager, 0x20 playerState, 0x40 full bind; the starting -1 is replaced by 0x40 when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;


    public FullscreenPlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 the root layout, 1 the player view, 2 the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FullscreenPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (de.callemex.android.app.video.FullscreenVideoPlayerUI) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Only the two views located by binding tags have their tags cleared; the close button was
        // found through sViewsWithIds.
        this.playerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag and rebind if needed
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask of executeBindings, so a full invalidate re-reads the ad chain
            // and calls all six player setters, including setAutoStart.
            mDirtyFlags = 0x40L;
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
        // Ids 86, 119, 18 and 149 select the variable; any other id returns false.
        if (86 == variableId) {
            setPlayerItem((app.util2.ConnectivityChecker) variable);
        }
        else if (119 == variableId) {
            setTrackingManager((de.callemex.android.core.tracking.TrackingManager) variable);
        }
        else if (18 == variableId) {
            setPlayerState((logging.CrashlyticsLogger) variable);
        }
        else if (149 == variableId) {
            setPlayerViewModel((de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerItem(@Nullable app.util2.ConnectivityChecker PlayerItem) {
        // playerItem, trackingManager and playerState are not observed; each setter only sets its
        // own bit (0x8, 0x10, 0x20), so on the next pass just the matching player setter runs
        // again.
        this.playerItem = PlayerItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setTrackingManager(@Nullable de.callemex.android.core.tracking.TrackingManager TrackingManager) {
        this.trackingManager = TrackingManager;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setPlayerState(@Nullable logging.CrashlyticsLogger PlayerState) {
        this.playerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPlayerViewModel(@Nullable de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel PlayerViewModel) {
        // Slot 2 observes the view model, so its notifications set 0x4 and refresh both
        // setFullScreenViewModel and the ad chain.
        updateRegistration(2, PlayerViewModel);
        this.playerViewModel = PlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayerState((app.video.player.VideoPlayerViewModel) object, fieldId);
            case 1 :
                return onChangeVastField((androidx.databinding.ObservableField<advertising.VideoItem>) object, fieldId);
            case 2 :
                return onChangeFullScreenViewModel((de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVideoPlayerState(app.video.player.VideoPlayerViewModel VideoPlayerState, int fieldId) {
        // Field id 0 is the only one that marks the binding dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVastField(androidx.databinding.ObservableField<advertising.VideoItem> VastField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFullScreenViewModel(de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel FullScreenViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        app.util2.ConnectivityChecker playerItem = this.playerItem;
        de.callemex.android.core.tracking.TrackingManager trackingManager = this.trackingManager;
        logging.CrashlyticsLogger playerState = this.playerState;
        de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel playerViewModel = this.playerViewModel;
        app.video.player.VideoPlayerViewModel videoPlayerStateVastTracker = null;
        androidx.databinding.ObservableField<advertising.VideoItem> vastCurrentAd = null;
        advertising.VideoItem vast = null;

        // 0x47 is the full, view-model, tracker and current-ad bits. Example: a new ad in
        // currentAd sets 0x2, which passes 0x47 but fails 0x44, 0x48, 0x50 and 0x60, so only
        // setVast runs.
        if ((dirtyFlags & 0x47L) != 0) {



                if (playerViewModel != null) {
                    // read playerViewModel.vastTracker
                    videoPlayerStateVastTracker = playerViewModel.getVastTracker();
                }
                // Registering on every pass keeps slot 0 on the current view model's tracker; when
                // the view model or its tracker is null, null is registered, the chain stops there
                // and vast stays null.
                updateRegistration(0, videoPlayerStateVastTracker);


                if (videoPlayerStateVastTracker != null) {
                    // read playerViewModel.vastTracker.currentAd
                    vastCurrentAd = videoPlayerStateVastTracker.getCurrentAd();
                }
                updateRegistration(1, vastCurrentAd);


                if (vastCurrentAd != null) {
                    // read playerViewModel.vastTracker.currentAd.get()
                    vast = vastCurrentAd.get();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Auto-start is set only on a full bind, not on later data changes.
            this.playerView.setAutoStart(true);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.playerView.setFullScreenViewModel(playerViewModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.playerView.setNetUtils(playerItem);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.playerView.setTrackingManager(trackingManager);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // A null vast is passed through whenever any link of the chain is missing.
            this.playerView.setVast(vast);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.playerView.setCrashlyticsLogger(playerState);
        }
    }
}
