/*
 * Abstract binding for a stage teaser layout that holds the headline and overlay views, optional
 * image, play, live and video-label views, and five bindable variables. The static bind attaches
 * it to an inflated R.layout.stage_teaser view. Subclasses implement the setters, and the getters
 * return the stored variable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.TeaserVideoLabel;
import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;

public abstract class StageTeaserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headlineView;
  @NonNull
  public final View overlay;
  @Nullable
  public final SimpleDraweeView image;
  @Nullable
  public final FrameLayout imageContainer;
  @Nullable
  public final AppCompatImageView playIcon;
  @Nullable
  public final AppCompatImageView liveIcon;
  @Nullable
  public final TeaserVideoLabel videoLabel;
  /**
   * The variable fields are protected, so subclass setters write them and outside code reads them
   * through the getters below.
   */
  @Bindable
  protected ContentItemViewModel mTeaserItem;
  @Bindable
  protected StageClickCallback mHandler;
  @Bindable
  protected ImageViewCallbacks mVideoItem;
  @Bindable
  protected String mHeadline;
  @Bindable
  protected boolean mIsLive;

  public StageTeaserBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AppCompatTextView headlineView, View overlay,
      SimpleDraweeView image, FrameLayout imageContainer, AppCompatImageView playIcon,
      AppCompatImageView liveIcon, TeaserVideoLabel videoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headlineView = headlineView;
    this.overlay = overlay;
    this.image = image;
    this.imageContainer = imageContainer;
    this.playIcon = playIcon;
    this.liveIcon = liveIcon;
    this.videoLabel = videoLabel;
  }

  public static StageTeaserBinding bind(@NonNull View view) {
    // Uses the component DataBindingUtil holds as default, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageTeaserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.stage_teaser.
    return (StageTeaserBinding) ViewDataBinding.bind(component, view, R.layout.stage_teaser);
  }

  public abstract void setTeaserItem(@Nullable ContentItemViewModel teaserItem);

  public abstract void setHandler(@Nullable StageClickCallback handler);

  public abstract void setVideoItem(@Nullable ImageViewCallbacks videoItem);

  public abstract void setHeadline(@Nullable String headline);

  public abstract void setIsLive(boolean isLive);

  @Nullable
  public ContentItemViewModel getTeaserItem() {
    return mTeaserItem;
  }

  @Nullable
  public StageClickCallback getHandler() {
    return mHandler;
  }

  @Nullable
  public ImageViewCallbacks getVideoItem() {
    return mVideoItem;
  }

  @Nullable
  public String getHeadline() {
    return mHeadline;
  }

  /**
   * A primitive, so it reads false until a subclass assigns it.
   */
  public boolean getIsLive() {
    return mIsLive;
  }
}
