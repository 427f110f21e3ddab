/*
 * Holds the five views passed in by a subclass and the three bindable variables, whose setters the
 * subclass implements. The variable fields are public and have no getters, so readers take them
 * directly from the fields. The bind overloads supply the default binding component when none is
 * given and cast the result of ViewDataBinding's bind for the ticker_teaser layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.model.ClickCallbackHolder;
import de.callemex.android.app.view.CustomBackgroundTextView;

/**
 * Base binding for the ticker_teaser layout: the teaser's text, badge, icon, image and image
 * container, with the click callback, the teaser's view model and the image callbacks as
 * variables. A subclass implements the setters.
 */
public abstract class TickerTeaserBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final CustomBackgroundTextView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final FrameLayout container;

  /**
   * Public and mutable, so assigning this field directly stores a value without going through
   * setTickerItem.
   */
  @Bindable
  public ClickCallbackHolder mTickerItem;

  @Bindable
  public ContentItemViewModel mTickerModel;

  @Bindable
  public ImageViewCallbacks mTeaserItem;

  public TickerTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, CustomBackgroundTextView badge, AppCompatImageView icon,
      SimpleDraweeView image, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.badge = badge;
    this.icon = icon;
    this.image = image;
    this.container = container;
  }

  public abstract void setTickerItem(@Nullable ClickCallbackHolder tickerItem);

  public abstract void setTickerModel(@Nullable ContentItemViewModel tickerModel);

  public abstract void setTeaserItem(@Nullable ImageViewCallbacks teaserItem);

  public static TickerTeaserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TickerTeaserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ticker_teaser, and the component is passed on
    // untyped as an Object.
    return (TickerTeaserBinding)bind(component, view, R.layout.ticker_teaser);
  }
}
