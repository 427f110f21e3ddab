/*
 * Declares the teaser image view and the two bindable variables, while a subclass implements the
 * setters that store them and schedule a rebind. The getters here only read back the protected
 * fields that those setters write. The bind overloads fill in the default binding component when
 * none is given and cast the result of ViewDataBinding's bind for the stage_teaser_big_image
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

/**
 * Binding of the stage_teaser_big_image layout: the teaser's image, sized by the image style and
 * loaded through the teaser item's image callbacks.
 */
public abstract class TeaserImageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  /**
   * Written only by the subclass's setter and read by getTeaserItem, so a direct write would skip
   * the rebind that the setter schedules.
   */
  @Bindable
  protected ImageViewCallbacks mTeaserItem;

  @Bindable
  protected ImageStyleBinding mImageModel;

  protected TeaserImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setTeaserItem(@Nullable ImageViewCallbacks teaserItem);

  @Nullable
  public ImageViewCallbacks getTeaserItem() {
    return mTeaserItem;
  }

  public abstract void setImageModel(@Nullable ImageStyleBinding imageModel);

  @Nullable
  public ImageStyleBinding getImageModel() {
    return mImageModel;
  }

  public static TeaserImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeaserImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from stage_teaser_big_image, so a view from any other
    // layout does not yield this binding.
    return (TeaserImageBinding)bind(component, view, R.layout.stage_teaser_big_image);
  }
}
