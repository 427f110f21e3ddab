/*
 * Typed binding base for the offer page layout. It exposes the root FrameLayout and a WebView, and
 * holds two bindable variables: an OfferPageViewModel supplying the URL, and an ObservableBoolean
 * controlling visibility. The concrete subclass implements both setters and keeps the WebView and
 * visibility in step with them. The static inflate methods create the binding from
 * R.layout.activity_offer_page with no parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.auth.R;
import de.callemex.android.auth.offerpage.OfferPageViewModel;

public abstract class OfferPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView webView;

  /**
   * Source of the observable URL field that the subclass loads into webView; assign through
   * setViewModel so observation is set up.
   */
  @Bindable
  public OfferPageViewModel viewModel;

  /**
   * Assign through setVisible, which registers it as an observed field and schedules a rebind.
   */
  @Bindable
  public ObservableBoolean visible;

  public OfferPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable OfferPageViewModel viewModel);

  public abstract void setVisible(@Nullable ObservableBoolean Visible);

  @NonNull
  public static OfferPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes DataBindingUtil's default binding component to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfferPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must place
    // getRoot() itself.
    return ViewDataBinding.<OfferPageBinding>inflateInternal(inflater, R.layout.activity_offer_page, null, false, component);
  }
}
