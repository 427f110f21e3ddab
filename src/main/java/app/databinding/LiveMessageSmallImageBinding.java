/*
 * Exposes the root LinearLayout of the live_message_small_image layout and three bindable fields:
 * a ModelElementViewModel pairing ImageContent with ContentItemViewModel, gallery callbacks and an
 * article click callback. A concrete subclass implements setItems and setConfig. Instances are
 * obtained by binding an existing view through bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageContent;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageSmallImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public ModelElementViewModel<ImageContent, ContentItemViewModel> items;

  @Bindable
  public ImageViewCallbacks gallery;

  @Bindable
  public ArticleClickCallback config;

  public LiveMessageSmallImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setItems(@Nullable ModelElementViewModel<ImageContent, ContentItemViewModel> items);

  public abstract void setConfig(@Nullable ArticleClickCallback config);

  public static LiveMessageSmallImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMessageSmallImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the layout-specific bind with the live_message_small_image id and casts the
    // result to this type. The one-argument overload supplies DataBindingUtil's default component.
    return (LiveMessageSmallImageBinding)bind(component, view, R.layout.live_message_small_image);
  }
}
