/*
 * Holds typed references to the title, subtitle, time, source and caption views of the
 * live_message_image_gallery layout, plus its footer, which is held as a nested
 * PhotoTeaserBinding. It also keeps @Bindable slots for a model-element view model, image
 * callbacks and an article click callback. Values reach the layout through the three abstract
 * setters after bind has attached the holder to an inflated view.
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
import app.article3.TeaserData;
import app.article3.TeaserViewModel;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageImageGalleryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView sourceView;

  /**
   * The footer is an included layout, so it arrives as its own binding rather than as a plain
   * view. Its views and variables are reached through that binding.
   */
  @NonNull
  public final PhotoTeaserBinding footer;

  @NonNull
  public final TextView captionView;

  @Bindable
  public ModelElementViewModel<TeaserData, TeaserViewModel> mItems;

  @Bindable
  public ImageViewCallbacks mPresenter;

  @Bindable
  public ArticleClickCallback mHandler;

  public LiveMessageImageGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView, TextView timeView,
      TextView sourceView, PhotoTeaserBinding footer, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.sourceView = sourceView;
    this.footer = footer;
    this.captionView = captionView;
  }

  public abstract void setItems(
      @Nullable ModelElementViewModel<TeaserData, TeaserViewModel> items);

  public abstract void setHandler(@Nullable ArticleClickCallback handler);

  public abstract void setPresenter(@Nullable ImageViewCallbacks presenter);

  public static LiveMessageImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMessageImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveMessageImageGalleryBinding)bind(component, view, R.layout.live_message_image_gallery);
  }
}
