/*
 * Declares the binding for the account screen layout. It holds the toolbar and content
 * sub-bindings, the coordinator and scroll views, and two bindable fields for the view model and
 * the user. A concrete subclass supplies setViewModel and setUser, so callers inflate first and
 * then set both variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.AccountInfo;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public abstract class MyAccountBinding3 extends ViewDataBinding {

  @NonNull
  public final AppBarBinding toolbarBinding;
  @NonNull
  public final MyAccountBinding contentBinding;
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final NestedScrollView scrollView;
  @Bindable
  public MyAccountViewModel mViewModel;
  @Bindable
  public AccountInfo mUser;

  public MyAccountBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarBinding toolbarBinding, MyAccountBinding contentBinding
      , CoordinatorLayout coordinator, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.contentBinding = contentBinding;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
  }

  @NonNull
  public static MyAccountBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library's default binding component, which is null unless one was set
    // globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyAccountBinding3 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
    // Inflates activity_my_account with no parent and attachToParent false, so the returned root
    // is detached and the caller must attach it. The cast holds because that layout id maps to a
    // subclass of this type.
    return (MyAccountBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_account,
                                                               null, false, bindingComponent);
  }

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  public abstract void setUser(@Nullable AccountInfo user);
}
