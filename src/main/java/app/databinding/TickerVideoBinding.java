/*
 * Declares the binding contract for the ticker video layout. It holds bindable fields for a video
 * teaser, a click-callback holder and image callbacks, and a concrete binding implements the
 * abstract setters. The static bind methods attach an already inflated view through the data
 * binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import app.video.player.VideoTeaserViewModel;
import app.model.ClickCallbackHolder;
import app.gallery.ImageViewCallbacks;

public abstract class TickerVideoBinding extends ViewDataBinding {
  @Bindable
  public VideoTeaserViewModel mVideo;

  @Bindable
  public ClickCallbackHolder mTicker;

  @Bindable
  public ImageViewCallbacks mViewModel;

  public TickerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVideo(@Nullable VideoTeaserViewModel Video);

  public abstract void setTicker(@Nullable ClickCallbackHolder Ticker);

  public abstract void setTickerViewModel(@Nullable ImageViewCallbacks ViewModel);

  public static TickerVideoBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TickerVideoBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // bind() reaches here with the default component. The library binds the view for ticker_video
    // and the result is cast to this type.
    return (TickerVideoBinding)bind(component, view, R.layout.ticker_video);
  }
}
