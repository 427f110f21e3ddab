/*
 * Abstract binding base for an account card layout: it holds the card view and the inner linear
 * layout, and exposes a view model and account info as bindable variables whose setters a subclass
 * must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.account.MyAccountViewModel;

import app.account.AccountInfo;

public abstract class AccountBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public MyAccountViewModel mViewModel;

  @Bindable
  public AccountInfo mAccountInfo;

  /**
   * The container comes before cardView in the arguments, while the fields are assigned by name
   * below.
   */
  public AccountBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  public abstract void setAccountInfo(@Nullable AccountInfo accountInfo);
}
