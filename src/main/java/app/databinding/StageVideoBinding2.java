/*
 * Concrete binding for a stage video teaser: a container with an image and two included layouts, a
 * landscape video view and a duration label. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears those bits under a lock,
 * updates only the views whose inputs changed, then runs the included bindings. The teaser item is
 * observed, so its property changes arrive through onFieldChange and set their own bits. A
 * container click forwards the teaser's kicker and link to the team callback.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.team.TeamClickCallback;
import app.ui2.BindingAdapters;
import app.video.player.VideoTeaserViewModel;
import de.callemex.MeinKlub.R;

public class StageVideoBinding2 extends app.databinding.StageVideoBaseBinding implements click.ClickHandler.ClickListener {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // There are four binding slots. The includes sit inside the view at slot 0 and fill slots 2
    // and 3, which matches the casts in the three-argument constructor.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"stage_video_landscape", "video_icon_duration"},
            new int[] {2, 3},
            new int[] {R.layout.stage_video_landscape,
                R.layout.video_icon_duration});
  }
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @Nullable
  public final app.databinding.IncludedStageVideoBinding videoLandscape;

  @Nullable
  public final app.databinding.VideoIconDurationBinding durationIcon;

  @Nullable
  public final android.view.View.OnClickListener mClickListener;

  // dirty flags: 0x1 teaserItem, 0x2 teaserState, 0x4 teamInfo, 0x8-0x20 teaserItem properties,
  // 0x40 full rebind, 0x80 teaserItem not live, 0x100 teaserItem live
  public long mDirtyFlags = -1L;
  public StageVideoBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding
            .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public StageVideoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.videoLandscape = (app.databinding.IncludedStageVideoBinding) bindings[2];
    // Registering each include as a contained binding makes a rebind that the include requests go
    // through this parent binding.
    setContainedBinding(this.videoLandscape);
    this.durationIcon = (app.databinding.VideoIconDurationBinding) bindings[3];
    setContainedBinding(this.durationIcon);
    this.container.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    // listeners
    mClickListener = new click.ClickHandler(this, 1);
    // invalidate flags
    invalidateAll();
  }
  @Override
  public void setTeamInfo(@Nullable TeamClickCallback TeamInfo) {
    // Bit 0x4 appears in none of the masks in executeBindings, so this value matters only when the
    // container is clicked.
    this.mTeamInfo = TeamInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setTeaserState(@Nullable ImageViewCallbacks TeaserState) {
    this.mTeaserState = TeaserState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setTeaserItem(@Nullable VideoTeaserViewModel TeaserItem) {
    // Registering at local id 0 moves the observer from any previous item to this one, so the new
    // item's property changes reach onFieldChange.
    updateRegistration(0, TeaserItem);
    this.mTeaserItem = TeaserItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x40, which every mask in executeBindings includes, so
        // the next pass rebinds everything. The includes are invalidated as well.
        mDirtyFlags = 0x40L;
    }
    videoLandscape.invalidateAll();
    durationIcon.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (videoLandscape.hasPendingBindings()) {
        return true;
    }
    if (durationIcon.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare, so the caller can tell the variable was
    // not applied.
    if (55 == variableId) {
      setTeaserState((ImageViewCallbacks) variable);
    }
    else if (13 == variableId) {
      setTeamInfo((TeamClickCallback) variable);
    }
    else if (149 == variableId) {
      setTeaserItem((VideoTeaserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMatchChanged((VideoTeaserViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true makes the base class request a rebind. Field 0 marks the whole item dirty.
   * Field 94 sets 0x8, which only re-reads hasDuration for the image visibility. Fields 80 and 37
   * set 0x10 and 0x20, which re-read isLive and rebuild the duration label. Any other field id
   * returns false.
   */
  public final boolean onMatchChanged(VideoTeaserViewModel TeaserItem, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 94: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 80: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 37: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    videoLandscape.setLifecycleOwner(lifecycleOwner);
    durationIcon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the same lock the setters use, so a change that
      // arrives during this pass sets new bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageViewCallbacks teaserState = mTeaserState;
    VideoTeaserViewModel teaserItem = mTeaserItem;
    boolean teaserItemLive = false;
    boolean teaserItemHasDuration = false;
    String teaserItemDurationText = null;
    String durationLabel = null;

    if ((dirtyFlags & 0x79L) != 0) {
        if ((dirtyFlags & 0x71L) != 0) {
            if (teaserItem != null) {
              // read teaserItem.live
              teaserItemLive = teaserItem.isLive();
            }
            // Bits 0x80 and 0x100 exist only on the local copy and pick a branch below. Example:
            // after setTeaserItem (0x1) with a non-live item, live is false, 0x80 is added, and
            // the duration text is read and becomes the label. For a live item the text is never
            // read. A null item counts as not live and gives a null label.
            if(teaserItemLive) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x49L) != 0) {
          if(teaserItem != null) {
            teaserItemHasDuration = teaserItem.hasDuration();
          }
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {
      if (teaserItem != null) {
        teaserItemDurationText = teaserItem.getDurationText();
      }
    }
    if ((dirtyFlags & 0x71L) != 0) {
      // live teasers show the "live" label instead of their duration
      durationLabel = teaserItemLive ? getRoot().getResources().getString(R.string.live) : teaserItemDurationText;
    }

    if ((dirtyFlags & 0x42L) != 0) {
        this.videoLandscape.setLabelViewModel(teaserState);
    }
    if ((dirtyFlags & 0x41L) != 0) {
        this.videoLandscape.setItem(teaserItem);
    }
    if ((dirtyFlags & 0x71L) != 0) {
        this.durationIcon.setTitle(durationLabel);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        this.container.setOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        // The image is shown only while the item has a duration; a null item gives false.
        BindingAdapters.setVisible(this.image, teaserItemHasDuration);
    }
    // Runs the includes after their variables were set above, so they show the new item and label
    // in this same pass.
    androidx.databinding.ViewDataBinding.executeBindingsOn(videoLandscape);
    androidx.databinding.ViewDataBinding.executeBindingsOn(durationIcon);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // localize variables for thread safety
    OnTextLinkListener videoTagListener = mTeamInfo;
    VideoTeaserViewModel teaserItem = mTeaserItem;

    if (videoTagListener != null && teaserItem != null) {
      // Nothing happens when the callback or the item is null. sourceId is not checked because
      // there is only one click listener.
      videoTagListener.onTextLinkClick(view, teaserItem.getKicker(), teaserItem.getLink());
    }
  }
}
