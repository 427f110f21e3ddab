/*
 * Declares the account screen binding: a container layout, an included AccountCardBinding exposed
 * as restoreTransaction, and the bindable account and viewModel variables whose setters subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

public abstract class MyAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AccountCardBinding restoreTransaction;

  @Bindable
  public AccountInfo mAccount;

  @Bindable
  public MyAccountViewModel mViewModel;

  /**
   * Only stores the given views; the included card binding is supplied by the subclass.
   */
  public MyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AccountCardBinding restoreTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.restoreTransaction = restoreTransaction;
  }

  public abstract void setAccount(@Nullable AccountInfo account);

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);
}
