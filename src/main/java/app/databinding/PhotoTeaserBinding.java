/*
 * Abstract binding for a photo teaser that exposes an icon, a badge, the photo drawee view and the
 * container frame. It declares three bindable variables, the teaser model, an image callback and
 * an article click callback, whose setters a concrete subclass implements. It has no inflate or
 * bind factory of its own.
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
import app.gallery.ImageViewCallbacks;
import app.article3.TeaserViewModel;

public abstract class PhotoTeaserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final FrameLayout container;

  @Bindable
  public TeaserViewModel mPhotoItem;

  @Bindable
  public ImageViewCallbacks mImageCallback;

  @Bindable
  public ArticleClickCallback mItemViewModel;

  public PhotoTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatImageView badge, SimpleDraweeView photo, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.photo = photo;
    this.container = container;
  }

  /**
   * Each abstract setter pairs with the bindable field of the same name prefixed by m.
   */
  public abstract void setPhotoItem(@Nullable TeaserViewModel photoItem);

  public abstract void setImageCallback(@Nullable ImageViewCallbacks imageCallback);

  public abstract void setItemViewModel(@Nullable ArticleClickCallback itemViewModel);
}
