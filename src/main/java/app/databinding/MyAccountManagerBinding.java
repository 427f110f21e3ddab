/*
 * Declares the three account buttons and the account and view model variables for the account
 * manager layout. The subclass fills the buttons through the constructor and implements both
 * setters, using the view model for visibility and the account for clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

/**
 * Binding of my_account_manager: manage the account, cancel the subscription, the store's
 * subscriptions. Shown to a logged-in user.
 */
public abstract class MyAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton manageButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton subscriptionsButton;

  /**
   * Read only when a button is clicked, so replacing it changes what later clicks do without
   * touching any view.
   */
  @Bindable
  public AccountInfo mAccount;

  /**
   * The subclass reads its loggedIn flag to show or hide the whole layout.
   */
  @Bindable
  public MyAccountViewModel mViewModel;

  public MyAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton manageButton, MaterialButton cancelButton, MaterialButton subscriptionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageButton = manageButton;
    this.cancelButton = cancelButton;
    this.subscriptionsButton = subscriptionsButton;
  }

  public abstract void setAccount(@Nullable AccountInfo account);

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);
}
