/*
 * A data binding class for the fullscreen video player layout that passes the current ad item from
 * the view model to the player view. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, then follows viewModel,
 * getVastTracker(), getCurrentAd() and get(). It re-registers observers on each link and hands the
 * resulting item to setVast. Autostart is applied only when the full-invalidation bit is set.
 */
package video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel;

import advertising.VideoItem;
import app.video.player.VideoPlayerViewModel;
import video.BR;

public class FullscreenVideoPlayerBindingImpl extends VideoPlayerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending work as bits: 0x1 tracker changed, 0x2 ad field changed, 0x4 view model changed, 0x8
     * full invalidation. The initial -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public FullscreenVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FullscreenVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (de.callemex.android.video.bitmovin.VideoPlayerUI) bindings[0]);

        this.videoPlayer.setTag((Object) null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. 0x8 still lies inside the 0xf mask, so
            // executeBindings recomputes the whole chain and also sets autostart.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false to report that nothing was
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((FullscreenVideoPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FullscreenVideoPlayerViewModel ViewModel) {
        // Slot 2 now observes the new view model and replaces any observer on the previous one.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the updateRegistration call that registered that object.
        switch (localFieldId) {
            case 0:
                return onChangeModel((VideoPlayerViewModel) object, fieldId);
            case 1:
                return onChangeModelField((ObservableField<VideoItem>) object, fieldId);
            case 2:
                return onChangeViewModel((FullscreenVideoPlayerViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(VideoPlayerViewModel Model, int fieldId) {
        // Only BR._all changes mark the binding dirty. Any other property id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelField(ObservableField<VideoItem> ModelField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(FullscreenVideoPlayerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        VideoItem androidxDatabindingViewDataBindingSafeUnboxObservableFieldVastItem = null;
        VideoPlayerViewModel videoPlayerViewModel = null;
        ObservableField<VideoItem> videoPlayerViewModelVastItem = null;
        // Bits are copied and reset under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullscreenVideoPlayerViewModel viewModel = mViewModel;

        // Any pending bit re-reads the whole chain. A null link leaves the later values null. For
        // example, a null view model calls updateRegistration(0, null) and updateRegistration(1,
        // null), then setVast(null).
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                videoPlayerViewModel = viewModel.getVastTracker();
            }
            updateRegistration(0, videoPlayerViewModel);
            if (videoPlayerViewModel != null) {
                videoPlayerViewModelVastItem = videoPlayerViewModel.getCurrentAd();
            }
            updateRegistration(1, videoPlayerViewModelVastItem);
            if (videoPlayerViewModelVastItem != null) {
                androidxDatabindingViewDataBindingSafeUnboxObservableFieldVastItem = videoPlayerViewModelVastItem.get();
            }
        }
        // Only full invalidation, as after construction, enables autostart. For example, an ad
        // field change leaves dirtyFlags at 0x2, and 0x2 & 0x8 is 0, so only setVast runs.
        if ((dirtyFlags & 0x8L) != 0) {
            {
                this.videoPlayer.setAutoStart(true);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            {
                this.videoPlayer.setVast(androidxDatabindingViewDataBindingSafeUnboxObservableFieldVastItem);
            }
        }
    }
}
