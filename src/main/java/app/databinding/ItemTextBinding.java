/*
 * Abstract binding for a text item layout that exposes an included SocialNetworkConsentBinding, an
 * icon, a divider, a separator and two marker views. It carries a title, a subtitle and an
 * ArticleClickCallback as bindable variables, and subclasses implement their three setters. The
 * constructor only registers the root with ViewDataBinding and keeps the view references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

public abstract class ItemTextBinding extends ViewDataBinding {
  /**
   * toolbar is the binding of an included layout, so the views inside it are reached through this
   * object rather than directly.
   */
  @NonNull
  public final SocialNetworkConsentBinding toolbar;
  @NonNull
  public final View divider;
  @NonNull
  public final View separator;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final View leftMarker;
  @NonNull
  public final View rightMarker;
  @Bindable
  public String mTitle;
  @Bindable
  public String mSubtitle;
  @Bindable
  public ArticleClickCallback mImage;

  public ItemTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, SocialNetworkConsentBinding toolbar, View divider, View separator,
      AppCompatImageView icon, View leftMarker, View rightMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.divider = divider;
    this.separator = separator;
    this.icon = icon;
    this.leftMarker = leftMarker;
    this.rightMarker = rightMarker;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setImage(@Nullable ArticleClickCallback image);
}
