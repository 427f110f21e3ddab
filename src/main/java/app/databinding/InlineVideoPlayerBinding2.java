/*
 * Pushes a video source, a click callback, a tracking manager and a Crashlytics logger into the
 * single InlineVideoPlayerUI view of its layout. Each setter records a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the player properties whose inputs changed. The ad manager, its current-ad field
 * and the teaser view model reached through the video source are watched as observables in local
 * slots 0 to 2. A change inside them therefore sets a dirty bit through onFieldChange without any
 * setter being called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import advertising.VideoItem;

import app.article.ArticleClickCallback;
import logging.CrashlyticsLogger;
import app.util2.ConnectivityChecker;
import app.video.VideoComponents;
import app.video.player.VideoPlayerViewModel;
import app.video.player.VideoTeaserViewModel;

import de.callemex.android.app.video.InlineVideoPlayerUI;
import de.callemex.android.core.tracking.TrackingManager;

public class InlineVideoPlayerBinding2 extends InlineVideoPlayerBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 ad manager, 0x2 current-ad field, 0x4 teaser view model, 0x8 tracking manager, 0x10
   * content, 0x20 player state, 0x40 video source, 0x80 full invalidation. Starts with every bit
   * set until the constructor's invalidateAll narrows it to 0x80.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public InlineVideoPlayerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the root for one bound view, which the three-argument constructor receives
    // as bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets setters on other threads mark new changes that the
    // next pass picks up instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VideoTeaserViewModel videoSourceViewModel = null;
    ObservableField<VideoItem> videoSourceAdManagerVast = null;
    ConnectivityChecker videoSourceAdManagerNetUtils = null;
    TrackingManager trackingManager = mTrackingManager;
    VideoPlayerViewModel videoSourceAdManager = null;
    VideoComponents videoSource = mVideoSource;
    ArticleClickCallback content = mContent;
    VideoItem videoSourceAdManagerVastGet = null;
    CrashlyticsLogger playerState = mPlayerState;

    // 0xc7 covers the video-source, full-invalidation and three observable bits; only these
    // require walking videoSource to its nested objects.
    if ((dirtyFlags & 0xc7L) != 0) {


        if ((dirtyFlags & 0xc3L) != 0) {

                if (videoSource != null) {
                    // read videoSource.adManager
                    videoSourceAdManager = videoSource.adManager();
                }
                // Re-registering on every pass moves the listener from the previous ad manager to
                // the current one, or removes it when the chain yields null.
                updateRegistration(0, videoSourceAdManager);

                if (videoSourceAdManager != null) {
                    // read videoSource.adManager.vast
                    videoSourceAdManagerVast = videoSourceAdManager.getCurrentAd();
                }
                updateRegistration(1, videoSourceAdManagerVast);

                if (videoSourceAdManagerVast != null) {
                    // read videoSource.adManager.vast.get()
                    videoSourceAdManagerVastGet = videoSourceAdManagerVast.get();
                }
            // netUtils depends only on the ad manager, so a change to the current-ad field alone
            // (bit 0x2) skips this read. setNetUtils below uses the same 0xc1 mask, so it is not
            // called with the null left here.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (videoSourceAdManager != null) {
                        // read videoSource.adManager.netUtils
                        videoSourceAdManagerNetUtils = videoSourceAdManager.getNetUtils();
                    }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (videoSource != null) {
                    // read videoSource.viewModel
                    videoSourceViewModel = videoSource.viewModel();
                }
                updateRegistration(2, videoSourceViewModel);
        }
    }
        // Example: after only setContent, dirtyFlags is 0x10. 0x10 & 0x90 is nonzero, so the click
        // callback is set, while every other mask gives zero and the player keeps its other
        // values.
        if ((dirtyFlags & 0x90L) != 0) {

            this.playerView.setClickCallback(content);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.playerView.setContainerViewModel(videoSource);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.playerView.setNetUtils(videoSourceAdManagerNetUtils);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.playerView.setTrackingManager(trackingManager);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            this.playerView.setVast(videoSourceAdManagerVastGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.playerView.setVideoViewModel(videoSourceViewModel);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.playerView.setCrashlyticsLogger(playerState);
        }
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
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x80L;
    }
    // Replaces rather than ORs the flags, then requests a rebind that re-runs every branch, since
    // each mask includes 0x80.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings: 0 ad manager, 1
    // current-ad field, 2 teaser view model. Returning true tells the library a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onVideoPlayerModelChanged((VideoPlayerViewModel) object, fieldId);
        case 1 :
            return onVastChanged((ObservableField<VideoItem>) object, fieldId);
        case 2 :
            return onVideoViewModelChanged((VideoTeaserViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onVideoPlayerModelChanged(VideoPlayerViewModel ViewModel, int fieldId) {
    // Only field id 0, which the data binding library sends when the whole object changes, marks
    // the ad manager dirty. Notifications for single properties return false and cause no rebind.
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onVastChanged(ObservableField<VideoItem> ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onVideoViewModelChanged(VideoTeaserViewModel ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Each variable id is compared against a fixed id. An unknown id returns false so the caller
      // knows this layout has no such variable.
      if (119 == variableId) {
            setTrackingManager((TrackingManager) variable);
      }
      else if (13 == variableId) {
            setContent((ArticleClickCallback) variable);
      }
      else if (18 == variableId) {
            setPlayerState((CrashlyticsLogger) variable);
      }
      else if (149 == variableId) {
            setVideoSource((VideoComponents) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTrackingManager(@Nullable TrackingManager trackingManager) {
    this.mTrackingManager = trackingManager;
    // The flag is set under the lock before the change is announced and a rebind requested, so the
    // next executeBindings sees the new value.
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(119);
    super.requestRebind();
  }
  @Override
  public void setContent(@Nullable ArticleClickCallback content) {
    this.mContent = content;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setPlayerState(@Nullable CrashlyticsLogger playerState) {
    this.mPlayerState = playerState;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setVideoSource(@Nullable VideoComponents videoSource) {
    this.mVideoSource = videoSource;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  public InlineVideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 3 as the local field count, one slot per observable registered in executeBindings.
    super(bindingComponent, root, 3, (InlineVideoPlayerUI) bindings[0]);
    // Clears the tag that mapBindings used to find this view.
    this.playerView.setTag(null);
    setRootTag(root);
    // Schedules the first full pass so the player receives all four variables, even those still
    // null.
    invalidateAll();
  }
}
