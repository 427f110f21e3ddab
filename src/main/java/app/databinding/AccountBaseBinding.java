/*
 * Abstract binding base that keeps final references to a CardView and a LinearLayout, plus two
 * @Bindable slots for an AccountInfo item and a view model; a concrete subclass must implement
 * setItem.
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

public abstract class AccountBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public AccountInfo mItem;

  @Bindable
  public MyAccountViewModel mViewModel;

  public AccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout container) {
    // The local field count tells ViewDataBinding how many observable registration slots to
    // reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
  }

  public abstract void setItem(@Nullable AccountInfo item);

}
