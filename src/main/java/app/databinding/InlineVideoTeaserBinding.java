/*
 * Abstract binding for the inline_video_teaser layout. It holds the teaser image, its container,
 * the play icon and the binding of an included header layout, plus three bindable variables that a
 * concrete subclass fills. Instances are created by inflating the layout through the static
 * inflate methods; the teaser and content models have getters and abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;

import de.callemex.MeinKlub.R;

public abstract class InlineVideoTeaserBinding extends ViewDataBinding {
  @Bindable
  public VideoTeaserViewModel mTeaserModel;

  @Bindable
  public ImageViewCallbacks mContentModel;

  @Bindable
  public ArticleClickCallback mCreditModel;

  /**
   * Binding of the included header layout, created together with this one; the header's own views
   * and variables are reached through it.
   */
  @NonNull
  public final VideoIconDurationBinding headerView;

  @NonNull
  public final SimpleDraweeView teaserImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView playIcon;

  public InlineVideoTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoIconDurationBinding headerView, SimpleDraweeView teaserImage, FrameLayout container,
      AppCompatImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.teaserImage = teaserImage;
    this.container = container;
    this.playIcon = playIcon;
  }

  @NonNull
  public static InlineVideoTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InlineVideoTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<InlineVideoTeaserBinding>inflateInternal(inflater, R.layout.inline_video_teaser, null, false, component);
  }

  @Nullable
  public ImageViewCallbacks getContentModel() {
    return mContentModel;
  }

  public abstract void setContentModel(@Nullable ImageViewCallbacks contentModel);

  @Nullable
  public VideoTeaserViewModel getTeaserModel() {
    return mTeaserModel;
  }

  public abstract void setTeaserModel(@Nullable VideoTeaserViewModel teaserModel);
}
