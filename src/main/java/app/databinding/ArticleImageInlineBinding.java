/*
 * Declares the view handles and bindable variables for the article_image_inline layout: two text
 * views, an AppCompat image view and a Fresco drawee view, plus item, content-info and callback
 * variables. A concrete subclass must implement the three abstract setters. The static bind
 * methods attach to a view already inflated from that layout. The one-argument form forwards to
 * the two-argument form with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;

public abstract class ArticleImageInlineBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SimpleDraweeView photoView;

  @Bindable
  public ArticleClickCallback mItem;

  @Bindable
  public ContentItemViewModel mContentInfo;

  @Bindable
  public ImageViewCallbacks mCallbacks;

  /**
   * Receives the views already located in the inflated layout. _localFieldCount is passed through
   * to ViewDataBinding, where it sizes the slots used for observable listeners.
   */
  public ArticleImageInlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, AppCompatImageView imageView,
      SimpleDraweeView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.photoView = photoView;
  }

  public abstract void setItem(@Nullable ArticleClickCallback item);

  public abstract void setContentInfo(@Nullable ContentItemViewModel contentInfo);

  public abstract void setCallbacks(@Nullable ImageViewCallbacks callbacks);

  public static ArticleImageInlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleImageInlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from article_image_inline, since the library
    // picks the binding class from that layout id.
    return (ArticleImageInlineBinding)ViewDataBinding.bind(component, view, R.layout.article_image_inline);
  }
}
