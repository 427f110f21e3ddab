/*
 * Holds the view references and bindable variables for an account card layout: a card, its content
 * area, a footer, a view model and account info. Concrete subclasses implement the two abstract
 * setters, which receive the values the layout binds. The constructor only forwards binding setup
 * to ViewDataBinding and stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout footerLayout;
  @Bindable
  public MyAccountViewModel viewModel;
  @Bindable
  public AccountInfo accountInfo;

  public AccountBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, CardView cardView, LinearLayout contentLayout,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  public abstract void setAccountInfo(@Nullable AccountInfo accountInfo);
}
