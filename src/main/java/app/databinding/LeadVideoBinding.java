/*
 * Binds a lead video block. An included inline player binding receives the config, the tracking
 * manager, the video state and the article, while a caption text view shows a label formatted from
 * the video source's section and is hidden when that section is empty. Setters OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes those bits, pushes only the values whose
 * masks match and then flushes the included binding. The article's video source model is observed
 * through registration slot 1.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import logging.CrashlyticsLogger;
import app.video.VideoComponents;
import app.video.player.VideoTeaserViewModel;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.tracking.TrackingManager;

public class LeadVideoBinding extends LeadElementVideoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray idMap;
  static {
    // Three binding slots: the inline player layout is included inside the root view at index 0
    // and takes slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
            new String[] {"inline_video_player"},
            new int[] {2},
            new int[] {R.layout.inline_video_player});
    idMap = null;
  }

  public LeadVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, idMap));
  }
  public LeadVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of registration slots dispatched in onFieldChange.
    super(bindingComponent, root, 2
        , (InlineVideoPlayerBinding) bindings[2]
        , (LeadElementLayout) bindings[0]
        , (TextView) bindings[1]
        );
    setContainedBinding(this.headerBinding);
    this.leadLayout.setTag(null);
    this.caption.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is in every mask in executeBindings, so a full invalidation pushes all four
        // variables and the caption again.
        mDirtyFlags = 0x80L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (18 == variableId) {
      setVideoState((CrashlyticsLogger) variable);
    }
    else if (119 == variableId) {
      setTracking((TrackingManager) variable);
    }
    else if (13 == variableId) {
      setConfig((ArticleClickCallback) variable);
    }
    else if (149 == variableId) {
      setArticle((VideoComponents) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoState(@Nullable CrashlyticsLogger VideoState) {
    this.videoState = VideoState;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setTracking(@Nullable TrackingManager Tracking) {
    this.tracking = Tracking;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(119);
    super.requestRebind();
  }

  @Override
  public void setConfig(@Nullable ArticleClickCallback Config) {
    this.config = Config;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setArticle(@Nullable VideoComponents Article) {
    this.article = Article;
    synchronized(this) {
      // 0x20 matches both 0xa0 for the player and 0xe2 for the caption, because the caption is
      // derived from the article's view model.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVideoPlayerChanged((InlineVideoPlayerBinding) object, fieldId);
      case 1 :
        return onSourceChanged((VideoTeaserViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onVideoPlayerChanged(InlineVideoPlayerBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSourceChanged(VideoTeaserViewModel object, int fieldId) {
    // Field 0 and field 146 both feed the caption mask 0xe2, which recomputes the label text and
    // its visibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 146) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    CrashlyticsLogger videoState = null;
    java.lang.String videoSourceSection = null;
    TrackingManager tracking = null;
    ArticleClickCallback config = null;
    VideoTeaserViewModel articleVideoSource = null;
    java.lang.String captionResourcesGetStringVideoSource_label = null;
    int captionVISIBLE = 0;
    VideoComponents article = null;

    // The flags are copied and cleared under the lock, so bits set during this pass wait for the
    // next rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    videoState = this.videoState;
    tracking = this.tracking;
    config = this.config;
    article = this.article;
    long captionFlags = dirtyFlags & 0xe2L;
    // Example: with only 0x8 set by a new tracking manager, 0x8 & 0xe2 is zero, so the caption is
    // left as it is and only setTrackingManager runs.
    if (captionFlags != 0) {
        if (article != null) {
            articleVideoSource = article.viewModel();
        }
        // This runs even when the model is null, so replacing or clearing the article moves slot 1
        // off the old video source.
        updateRegistration(1, articleVideoSource);

        if (articleVideoSource != null) {
            videoSourceSection = articleVideoSource.getSection();
        }

        // The label is formatted even when the section is null or empty; the visibility computed
        // below then hides it.
        captionResourcesGetStringVideoSource_label = caption.getResources().getString(R.string.video_source_label, videoSourceSection);
        boolean sectionEmpty = TextUtils.isEmpty(videoSourceSection);
        if (captionFlags != 0) {
            dirtyFlags |= sectionEmpty ? 0x200L : 0x100L;
        }
        captionVISIBLE = sectionEmpty ? View.GONE : View.VISIBLE;
    }
    // Each player setter has its own mask, made of its variable's bit plus 0x80, so changing one
    // variable leaves the other three setters alone.
    if ((dirtyFlags & 0x90L) != 0) {
        this.headerBinding.setContent(config);
    }
    if ((dirtyFlags & 0x88L) != 0) {
        this.headerBinding.setTrackingManager(tracking);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        this.headerBinding.setVideoSource(article);
    }
    if ((dirtyFlags & 0x84L) != 0) {
        this.headerBinding.setPlayerState(videoState);
    }
    if ((dirtyFlags & 0xe2L) != 0) {
        TextViewBindingAdapter.setText(this.caption, captionResourcesGetStringVideoSource_label);
        this.caption.setVisibility(captionVISIBLE);
    }
    // The included binding is flushed after its setters, so it applies all its new values in one
    // pass.
    executeBindingsOn(this.headerBinding);
  }
  /**
   * Bit layout: 0x1 slot 0 change, 0x2 video source replaced or changed, 0x4 video state, 0x8
   * tracking, 0x10 config, 0x20 article, 0x40 video source field 146, 0x80 full invalidation.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
