/*
 * Declares the abstract data binding for the article_quotation layout, which holds one bindable
 * ticker model that concrete subclasses set through setQuotation. bind attaches the binding to an
 * existing view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tickerview.TickerTextViewModel;
import de.callemex.MeinKlub.R;

public abstract class ArticleQuotationBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public TickerTextViewModel mQuotation;

  public ArticleQuotationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQuotation(@Nullable TickerTextViewModel quotation);

  public static ArticleQuotationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleQuotationBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(view) takes the same path after passing DataBindingUtil's default component. Any
    // binding not of this class fails the cast with ClassCastException.
    return (ArticleQuotationBinding)ViewDataBinding.bind(component, view, R.layout.article_quotation);
  }
}
