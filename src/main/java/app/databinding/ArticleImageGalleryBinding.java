/*
 * Exposes the views of the article image gallery activity, namely a root layout, a progress bar
 * and a ViewPager2, along with two bindable values: the gallery view model and a RecyclerView
 * adapter. Instances come from inflate, and the concrete subclass applies whatever is passed to
 * setAdapter and setGallery.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.ImageContainerViewModel;
import de.callemex.MeinKlub.R;

public abstract class ArticleImageGalleryBinding extends ViewDataBinding {
  @Bindable
  public ImageContainerViewModel gallery;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Declared with the raw RecyclerView.Adapter type, so an adapter of any view-holder type can be
   * bound. ViewPager2 accepts this same adapter type.
   */
  @Bindable
  public RecyclerView.Adapter adapter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 pager;

  public ArticleImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ProgressBar progressBar, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.pager = pager;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setGallery(@Nullable ImageContainerViewModel gallery);

  @NonNull
  public static ArticleImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so the caller must place
    // getRoot() in its window or container.
    return ViewDataBinding.<ArticleImageGalleryBinding>inflateInternal(inflater, R.layout.activity_article_image_gallery, null, false, component);
  }
}
