/*
 * Abstract binding for the live_message_starting_text layout. It holds an included text-info
 * sub-binding and two bindable variables, a live message element and an article click callback,
 * whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ElementViewModel;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageStartingTextBinding extends ViewDataBinding {
  @NonNull
  public final TextInfoBinding subView;

  @Bindable
  public ElementViewModel mLiveMessage;

  @Bindable
  public ArticleClickCallback mItemViewModel;

  public LiveMessageStartingTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInfoBinding subView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subView = subView;
  }

  public abstract void setLiveMessage(@Nullable ElementViewModel liveMessage);

  public abstract void setItemViewModel(@Nullable ArticleClickCallback itemViewModel);

  public static LiveMessageStartingTextBinding bind(@NonNull View view) {
    // Binds with the library's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMessageStartingTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an inflated view using the live_message_starting_text layout id and
    // casts it to this type.
    return (LiveMessageStartingTextBinding)bind(component, view, R.layout.live_message_starting_text);
  }
}
