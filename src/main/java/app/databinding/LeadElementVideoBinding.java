/*
 * Holds the views of the lead_element_video layout: an included inline video player, a
 * LeadElementLayout and a caption TextView. It also holds four bindable variables: the article's
 * video components, tracking, video state and click configuration. Instances come from bind, which
 * wraps a view already inflated from that layout rather than inflating a new one. A concrete
 * subclass applies the values given to the four setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.video.VideoComponents;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.tracking.TrackingManager;
import app.article.ArticleClickCallback;
import logging.CrashlyticsLogger;

public abstract class LeadElementVideoBinding extends ViewDataBinding {
  @NonNull
  public final InlineVideoPlayerBinding headerBinding;

  @NonNull
  public final LeadElementLayout leadLayout;

  @NonNull
  public final TextView caption;

  @Bindable
  public VideoComponents article;

  @Bindable
  public TrackingManager tracking;

  @Bindable
  public CrashlyticsLogger videoState;

  @Bindable
  public ArticleClickCallback config;

  public LeadElementVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InlineVideoPlayerBinding headerBinding, LeadElementLayout leadLayout, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.leadLayout = leadLayout;
    this.caption = caption;
  }

  public abstract void setArticle(@Nullable VideoComponents article);

  public abstract void setTracking(@Nullable TrackingManager tracking);

  public abstract void setVideoState(@Nullable CrashlyticsLogger videoState);

  public abstract void setConfig(@Nullable ArticleClickCallback config);

  /**
   * Passes DataBindingUtil's default component to the two-argument overload. That overload ties
   * the lookup to the lead_element_video layout id, so the view passed in has to come from that
   * layout.
   */
  public static LeadElementVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadElementVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LeadElementVideoBinding)bind(component, view, R.layout.lead_element_video);
  }
}
