/*
 * Declares the typed view references of a layout made of header, footer and action rows plus an
 * overlay frame. It also declares three bindable variables: gallery callbacks, an article click
 * callback and a list item. Concrete subclasses implement the setters and decide how the values
 * reach the views. ImageSourceBinding in this document holds one of these as an included layout
 * and feeds it all three values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import listing.ListViewModel;

public abstract class ArticleContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @Bindable
  public ImageViewCallbacks gallery;

  @Bindable
  public ArticleClickCallback config;

  @Bindable
  public ListViewModel item;

  public ArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout actionLayout,
      FrameLayout overlayFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.overlayFrame = overlayFrame;
  }

  public abstract void setGallery(@Nullable ImageViewCallbacks gallery);

  public abstract void setConfig(@Nullable ArticleClickCallback config);

  public abstract void setItem(@Nullable ListViewModel item);
}
