/*
 * Abstract binding for a Facebook post article layout that exposes its title, image and body views
 * and an included footer binding, and holds the post, handler and matchInfo variables. The static
 * bind methods attach it to an already inflated view of R.layout.article_facebook. A concrete
 * subclass supplies the setters that store the variables and refresh the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.facebook.FacebookPostViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;

public abstract class ArticleFacebookBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final WrapContentDraweeView image;
  @NonNull
  public final AppCompatTextView body;
  /**
   * footer is the binding object of an included layout rather than a view, so the footer's own
   * views and variables are reached through it.
   */
  @NonNull
  public final ImageOverlayBinding footer;
  @Bindable
  public FacebookPostViewModel mFacebookPost;
  /**
   * matchInfo is a bindable variable, but this class declares no abstract setter for it.
   */
  @Bindable
  public ImageViewCallbacks mMatchInfo;
  @Bindable
  public ArticleClickCallback mHandler;

  public ArticleFacebookBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AppCompatTextView title, WrapContentDraweeView image,
      AppCompatTextView body, ImageOverlayBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's title argument is stored as titleText.
    this.titleText = title;
    this.image = image;
    this.body = body;
    this.footer = footer;
  }

  public static ArticleFacebookBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with whatever DataBindingUtil holds as the default
    // component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleFacebookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleFacebookBinding) ViewDataBinding.bind(component, view, R.layout.article_facebook);
  }

  public abstract void setHandler(@Nullable ArticleClickCallback handler);

  public abstract void setFacebookPost(@Nullable FacebookPostViewModel facebookPost);
}
