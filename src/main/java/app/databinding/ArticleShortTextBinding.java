/*
 * Declares the binding type for the article_short_text layout: one text view plus two bindable
 * variables, an item model and a click callback, whose setters subclasses implement, and static
 * helpers that attach a binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.text.SpannedTextViewModel;
import de.callemex.MeinKlub.R;

public abstract class ArticleShortTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  public SpannedTextViewModel item;

  @Bindable
  public ArticleClickCallback content;

  /**
   * The text view is stored after super() returns, so it is set before any subclass code runs.
   */
  public ArticleShortTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable SpannedTextViewModel item);

  public abstract void setContent(@Nullable ArticleClickCallback content);

  /**
   * Uses the default component set on DataBindingUtil, so any adapters registered there apply to
   * this binding.
   */
  public static ArticleShortTextBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleShortTextBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from article_short_text.
    return (ArticleShortTextBinding)bind(bindingComponent, view, R.layout.article_short_text);
  }
}
