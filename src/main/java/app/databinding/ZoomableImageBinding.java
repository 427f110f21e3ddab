/*
 * Declares the caption texts and zoomable photo of an image page and three bindable variables; the
 * getters return the stored values, and a subclass implements the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.samples.zoomable.ZoomableDraweeView;

import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

public abstract class ZoomableImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView topline;

  @NonNull
  public final LinearLayout imageDescription;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ZoomableDraweeView photo;

  @Bindable
  public ContentItemViewModel mItem;

  /**
   * A primitive boolean, so it starts as false and cannot be null, unlike the item and info
   * references.
   */
  @Bindable
  public boolean mLoading;

  @Bindable
  public ImageViewCallbacks mInfo;

  /**
   * Passes the local field count to the base class and keeps the four views as supplied.
   */
  public ZoomableImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView topline, LinearLayout imageDescription, AppCompatTextView subtitle,
      ZoomableDraweeView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topline = topline;
    this.imageDescription = imageDescription;
    this.subtitle = subtitle;
    this.photo = photo;
  }

  @Nullable
  public ContentItemViewModel getItem() {
    return mItem;
  }

  public boolean getLoading() {
    return mLoading;
  }

  @Nullable
  public ImageViewCallbacks getInfo() {
    return mInfo;
  }

  public abstract void setItem(@Nullable ContentItemViewModel item);

  public abstract void setLoading(boolean loading);

  public abstract void setInfo(@Nullable ImageViewCallbacks info);
}
