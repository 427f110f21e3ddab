/*
 * Declares the binding for the live_message_tele_text layout, holding its container view and two
 * bindable variables whose setters a concrete subclass implements. Unlike an inflating binding, it
 * attaches to a view tree that already exists.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.model.TickerItem;
import app.model.TickerItemHolder;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageTeleTextBinding extends ViewDataBinding {

  @Bindable
  public ArticleClickCallback model;
  @Bindable
  public ModelElementViewModel<TickerItem, TickerItemHolder> viewState;
  @NonNull
  public final LinearLayout container;

  public LiveMessageTeleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setModel(@Nullable ArticleClickCallback model);

  public abstract void setViewState(
      @Nullable ModelElementViewModel<TickerItem, TickerItemHolder> viewState);

  public static LiveMessageTeleTextBinding bind(@NonNull View view) {
    // Delegates using the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMessageTeleTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding generated for R.layout.live_message_tele_text and binds it to view. The
    // cast requires that layout's binding class to extend this one.
    return (LiveMessageTeleTextBinding) ViewDataBinding.bind(component, view, R.layout.live_message_tele_text);
  }
}
