/*
 * Declares the binding for an image teaser cell: a Fresco thumbnail inside a container, next to a
 * play icon and a badge icon. Four bindable variables carry a click callback, the content item
 * data, a visibility flag and the video callbacks. A concrete subclass implements the abstract
 * setters and decides how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

public abstract class ImageBinding2 extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @Bindable
  public ArticleClickCallback mImageModel;

  @Bindable
  public ContentItemViewModel mVideoInfo;

  /**
   * A primitive flag, so unlike the other variables it cannot be null, and it starts out false.
   */
  @Bindable
  public boolean mVisible;

  @Bindable
  public ImageViewCallbacks mVideoModel;

  /**
   * Receives views that the subclass has already resolved; the int tells ViewDataBinding how many
   * observable fields the subclass registers.
   */
  public ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView thumbnail, FrameLayout container, ImageView playIcon,
      AppCompatImageView badgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.container = container;
    this.playIcon = playIcon;
    this.badgeIcon = badgeIcon;
  }

  public abstract void setImageModel(@Nullable ArticleClickCallback imageModel);

  public abstract void setVideoInfo(@Nullable ContentItemViewModel videoInfo);

  public abstract void setVisible(boolean visible);

  public abstract void setVideoModel(@Nullable ImageViewCallbacks videoModel);
}
