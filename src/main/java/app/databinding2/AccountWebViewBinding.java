/*
 * Typed binding base for the account web view layout. It exposes the root FrameLayout and the
 * WebView, and holds a bindable ObservableBoolean that controls visibility. The concrete subclass
 * implements setVisible and turns that flag into view updates. The static inflate methods create
 * the binding from R.layout.activity_acount_web_view.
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

public abstract class AccountWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView webView;

  /**
   * Written by the subclass's setVisible, which also starts observing it, so assign through
   * setVisible rather than directly.
   */
  @Bindable
  public ObservableBoolean visible;

  public AccountWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webView = webView;
  }

  public abstract void setVisible(@Nullable ObservableBoolean visible);

  @NonNull
  public static AccountWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes DataBindingUtil's default binding component to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add binding.getRoot()
    // to a hierarchy or set it as content itself.
    return ViewDataBinding.<AccountWebViewBinding>inflateInternal(inflater, R.layout.activity_acount_web_view, null, false, component);
  }
}
