/*
 * Typed binding base for the registration forwarding dialog layout. It exposes the login and
 * signup buttons, the headline and the icon as final fields. This layout has no bindable
 * variables, so the binding only gives view access. The inflate overloads create it from
 * R.layout.dialog_registration_forwarding under an optional parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.auth.R;

public abstract class DialogRegistrationForwardingBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView headline;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * View references arrive already resolved from the subclass's bindings array; this class only
   * stores them.
   */
  public DialogRegistrationForwardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button loginButton, Button signupButton, TextView headline,
      AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.headline = headline;
    this.icon = icon;
  }

  @NonNull
  public static DialogRegistrationForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that passes DataBindingUtil's default binding component to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRegistrationForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root immediately; with false, root only
    // supplies layout parameters, and a null root leaves the view without a parent.
    return ViewDataBinding.<DialogRegistrationForwardingBinding>inflateInternal(inflater, R.layout.dialog_registration_forwarding, root, attachToRoot, component);
  }
}
