/*
 * Holds a typed reference to the live_message_video layout, whose only named child is an inline
 * video player held as a nested binding. @Bindable slots carry a video list view holder, an
 * article click callback and a tracking manager. They are filled through the three abstract
 * setters after bind has attached the holder to an inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.video.VideoListViewHolder;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.tracking.TrackingManager;

public abstract class LiveMessageVideoBinding extends ViewDataBinding {

  /**
   * This is an included layout, so it is a separate binding with its own views and its own
   * variables.
   */
  @NonNull
  public final InlineVideoPlayerBinding videoView;

  @Bindable
  public VideoListViewHolder mVideoData;

  @Bindable
  public ArticleClickCallback mHandler;

  @Bindable
  public TrackingManager mTrackingManager;

  public LiveMessageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InlineVideoPlayerBinding videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  public abstract void setVideoData(@Nullable VideoListViewHolder videoData);

  public abstract void setHandler(@Nullable ArticleClickCallback handler);

  public abstract void setTrackingManager(@Nullable TrackingManager trackingManager);

  /**
   * Expects a view that was already inflated from live_message_video, and uses the default binding
   * component.
   */
  public static LiveMessageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMessageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveMessageVideoBinding)bind(component, view, R.layout.live_message_video);
  }
}
