/*
 * Binds a layout that shows a PageTable: one bindable variable assigned through an abstract
 * setter, plus static bind methods that attach a binding to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import epaper.page.PageTable;

public abstract class ArticleTableBinding extends ViewDataBinding {
  @Bindable
  public PageTable mArticleTable;

  public ArticleTableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setArticleTable(@Nullable PageTable articleTable);

  /**
   * Uses whatever default binding component has been set app-wide in DataBindingUtil.
   */
  public static ArticleTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleTableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for R.layout.article_table on the given view; the cast assumes the view
    // was inflated from that layout.
    return (ArticleTableBinding)ViewDataBinding.bind(component, view, R.layout.article_table);
  }
}
