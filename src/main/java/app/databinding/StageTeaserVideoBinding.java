/*
 * Abstract binding for the stage_teaser_video layout. It holds title and subtitle text views, a
 * teaser image in its container and a play icon, plus three bindable variables: the teaser model,
 * the stage click model and the content model. Static bind methods wrap a view already inflated
 * from that layout, and each variable has a getter returning the field and an abstract setter that
 * a concrete subclass implements.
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

import app.stage2.StageClickCallback;
import app.video.player.VideoTeaserViewModel;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;

public abstract class StageTeaserVideoBinding extends ViewDataBinding {
  @Bindable
  public VideoTeaserViewModel mTeaserModel;

  @Bindable
  public StageClickCallback mStageModel;

  @Bindable
  public ImageViewCallbacks mContentModel;
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final SimpleDraweeView teaserImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * Stores the five views directly; the superclass keeps the root and the number of observed local
   * fields.
   */
  public StageTeaserVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView subtitleView, SimpleDraweeView teaserImage,
      FrameLayout imageContainer, AppCompatImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.teaserImage = teaserImage;
    this.imageContainer = imageContainer;
    this.playIcon = playIcon;
  }

  public static StageTeaserVideoBinding bind(@NonNull View view) {
    // Falls back to the component registered with DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageTeaserVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.stage_teaser_video.
    return (StageTeaserVideoBinding) ViewDataBinding.bind(component, view, R.layout.stage_teaser_video);
  }

  public abstract void setStageModel(@Nullable StageClickCallback stageModel);
  @Nullable
  public StageClickCallback getStageModel() {
    return mStageModel;
  }

  public abstract void setContentModel(@Nullable ImageViewCallbacks contentModel);
  @Nullable
  public ImageViewCallbacks getContentModel() {
    return mContentModel;
  }

  public abstract void setTeaserModel(@Nullable VideoTeaserViewModel teaserModel);
  @Nullable
  public VideoTeaserViewModel getTeaserModel() {
    return mTeaserModel;
  }
}
