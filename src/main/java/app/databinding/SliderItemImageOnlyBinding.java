/*
 * Creates or attaches the slider image teaser's binding: inflate builds it from the layout, and
 * bind wraps a view that was already inflated. The forms without a component take
 * DataBindingUtil's default one. Setters are abstract and implemented by the generated subclass,
 * which stores into the protected fields that the getters read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import app.teaser2.TeaserListItem;
import de.callemex.MeinKlub.R;

/**
 * Binding of the slider_item_image_only layout: a container with the teaser image, bound to the
 * slider's click callback and its teaser item.
 */
public abstract class SliderItemImageOnlyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SimpleDraweeView image;

  @Bindable
  protected StageClickCallback mSliderModel;

  @Bindable
  protected TeaserListItem mSliderItem;

  @Bindable
  protected ImageViewCallbacks mConfig;

  /**
   * Protected: instances come from inflate or bind, which construct the generated subclass for
   * this layout.
   */
  protected SliderItemImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  public abstract void setSliderModel(@Nullable StageClickCallback sliderModel);

  @Nullable
  public StageClickCallback getSliderModel() {
    return mSliderModel;
  }

  public abstract void setSliderItem(@Nullable TeaserListItem sliderItem);

  @Nullable
  public TeaserListItem getSliderItem() {
    return mSliderItem;
  }

  @NonNull
  public static SliderItemImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderItemImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view stays
    // unattached; root may then be null.
    return ViewDataBinding.<SliderItemImageOnlyBinding>inflateInternal(inflater, R.layout.slider_item_image_only, root, attachToRoot, component);
  }

  public static SliderItemImageOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SliderItemImageOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from slider_item_image_only, since the binding is chosen by that layout
    // id.
    return (SliderItemImageOnlyBinding)bind(component, view, R.layout.slider_item_image_only);
  }
}
