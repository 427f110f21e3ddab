/*
 * Declares the abstract data binding for the article_image_array layout, which exposes its two
 * text views and three bindable model fields. bind attaches the binding to a view that has already
 * been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import listing.ListViewModel;

public abstract class ArticleImageArrayBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subline;

  @Bindable
  public ImageViewCallbacks mViewModel;

  @Bindable
  public ArticleClickCallback mImageModel;

  @Bindable
  public ListViewModel mItem;

  /**
   * Only the two text views are kept here; the component, the root and the local observable count
   * pass straight to ViewDataBinding.
   */
  public ArticleImageArrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline, TextView subline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.subline = subline;
  }

  public abstract void setImageModel(@Nullable ArticleClickCallback imageModel);

  public abstract void setItem(@Nullable ListViewModel item);

  public static ArticleImageArrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleImageArrayBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(view) reaches this overload with DataBindingUtil's default component. The result of
    // ViewDataBinding.bind is cast to this type, so a binding of any other class throws
    // ClassCastException here.
    return (ArticleImageArrayBinding)ViewDataBinding.bind(component, view, R.layout.article_image_array);
  }
}
