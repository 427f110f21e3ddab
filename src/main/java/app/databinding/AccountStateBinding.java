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
 * Binding of account_state: the name and e-mail address of a logged-in user with the logout button,
 * or the login and sign-up buttons. account receives the clicks, viewModel holds the texts.
 */
public abstract class AccountStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final MaterialButton logoutButton;

  @Bindable
  public AccountInfo mAccount;

  @Bindable
  public MyAccountViewModel mViewModel;

  public AccountStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView emailText, MaterialButton loginButton, MaterialButton signupButton, MaterialButton logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.emailText = emailText;
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.logoutButton = logoutButton;
  }

  public abstract void setAccount(@Nullable AccountInfo account);

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);
}
