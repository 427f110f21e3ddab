/*
 * Declares the fields and setters of a gallery article layout binding: four text views, a nested
 * photo teaser binding, and the article, click callback and image callback variables that a
 * subclass implements. The static bind methods attach a binding to a view already inflated from
 * the article_image_gallery layout.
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
import app.article3.TeaserViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class ArticleImageGalleryBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  @NonNull
  public final PhotoTeaserBinding gallery;

  @NonNull
  public final TextView counter;

  @Bindable
  public TeaserViewModel mArticle;

  @Bindable
  public ArticleClickCallback mClickListener;

  @Bindable
  public ImageViewCallbacks mImage;

  public ArticleImageGalleryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView credit, TextView caption, TextView title, PhotoTeaserBinding gallery, TextView counter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.credit = credit;
    this.caption = caption;
    this.title = title;
    this.gallery = gallery;
    this.counter = counter;
  }

  public abstract void setArticle(@Nullable TeaserViewModel article);

  public abstract void setClickListener(@Nullable ArticleClickCallback clickListener);

  public abstract void setImage(@Nullable ImageViewCallbacks image);

  /**
   * Uses the default component currently set on DataBindingUtil, which is null if none was set.
   */
  public static ArticleImageGalleryBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleImageGalleryBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which generated binding to build for the view; the result
    // is cast to this type.
    return (ArticleImageGalleryBinding2)bind(component, view, R.layout.article_image_gallery);
  }
}
