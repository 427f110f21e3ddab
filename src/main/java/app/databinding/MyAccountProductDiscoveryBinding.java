/*
 * Declares the product discovery layout's button and its bindable account. A subclass supplies
 * setAccount, which stores the account that a click on the button acts on.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;

/**
 * Binding of my_account_product_discovery: the button that leads to the offer page.
 */
public abstract class MyAccountProductDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton productButton;

  @Bindable
  public AccountInfo mAccount;

  /**
   * The button comes already found in the inflated view tree. The superclass keeps the local field
   * count for observable registrations.
   */
  public MyAccountProductDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton productButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productButton = productButton;
  }

  public abstract void setAccount(@Nullable AccountInfo account);
}
