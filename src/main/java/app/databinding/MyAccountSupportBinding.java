/*
 * Declares the support layout's phone text and mail button, together with the bindable account and
 * account view model. A subclass supplies both setters and binds them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

/**
 * Binding of my_account_support: the support phone number, copied on a click, and the support
 * mail.
 */
public abstract class MyAccountSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneText;

  @NonNull
  public final MaterialButton mailButton;

  @Bindable
  public AccountInfo mAccount;

  @Bindable
  public MyAccountViewModel mViewModel;

  /**
   * Both views arrive already found in the inflated view tree. The superclass keeps the local
   * field count for observable registrations.
   */
  public MyAccountSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phoneText, MaterialButton mailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneText = phoneText;
    this.mailButton = mailButton;
  }

  public abstract void setAccount(@Nullable AccountInfo account);

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);
}
