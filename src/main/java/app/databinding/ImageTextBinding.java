/*
 * Abstract binding that holds a text view, a drawee image view and two bindable models, an
 * ArticleDetailItem and an ArticleSummaryItem. The getters return the stored fields as they are.
 * The setters are abstract, so a subclass decides how a new model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final SimpleDraweeView imageView;

  @Bindable
  public menu.ArticleDetailItem mItemModel;

  @Bindable
  public menu.ArticleSummaryItem mHeaderModel;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView textView, SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
  }

  @Nullable
  public menu.ArticleDetailItem getItemModel() {
    return mItemModel;
  }

  @Nullable
  public menu.ArticleSummaryItem getHeaderModel() {
    return mHeaderModel;
  }

  public abstract void setItemModel(@Nullable menu.ArticleDetailItem itemModel);

  public abstract void setHeaderModel(@Nullable menu.ArticleSummaryItem headerModel);
}
