/*
 * Declares the views and bindable variables of the big stage teaser layout, leaving the five
 * setters to a concrete subclass that stores into the protected fields and schedules the view
 * update. The getters here only return the last stored values. The static bind methods attach such
 * a binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.TeaserVideoLabel;

public abstract class StageTeaserBigBinding2 extends ViewDataBinding {

  @Bindable
  protected ContentItemViewModel mTeaser;

  @Bindable
  protected boolean mHighlighted;

  @Bindable
  protected String mTitle;

  @Bindable
  protected StageClickCallback mContentItem;

  @Bindable
  protected ImageViewCallbacks mLabelViewModel;

  /**
   * Every view field is marked nullable, so callers check for null before touching a view.
   */
  @Nullable
  public final AppCompatImageView badge;
  @Nullable
  public final FrameLayout container;
  @Nullable
  public final AppCompatImageView image;
  /**
   * Holds the binding of an included overlay layout, not a plain view.
   */
  @Nullable
  public final TextOverlayBinding overlay;
  @Nullable
  public final TeaserVideoLabel videoLabel;

  public StageTeaserBigBinding2(Object _bindingComponent, View _root, int _localFieldCount,
       AppCompatImageView image, FrameLayout container, AppCompatImageView badge, TextOverlayBinding overlay, TeaserVideoLabel videoLabel) {
    super(_bindingComponent, _root, _localFieldCount);

    this.image = image;
    this.container = container;
    this.badge = badge;
    this.overlay = overlay;
    this.videoLabel = videoLabel;
  }

  public abstract void setTeaser(@Nullable ContentItemViewModel teaser);

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setTitle(@Nullable String title);

  public abstract void setContentItem(@Nullable StageClickCallback contentItem);

  public abstract void setLabelViewModel(@Nullable ImageViewCallbacks labelViewModel);

  @Nullable
  public ContentItemViewModel getTeaser() {
    return mTeaser;
  }

  public boolean getHighlighted() {
    return mHighlighted;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public StageClickCallback getContentItem() {
    return mContentItem;
  }

  @Nullable
  public ImageViewCallbacks getLabelViewModel() {
    return mLabelViewModel;
  }

  public static StageTeaserBigBinding2 bind(@NonNull final View view) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageTeaserBigBinding2 bind(@NonNull final View view,
      @Nullable final Object component) {
    // Casts the binding that comes back for the stage_teaser_big layout to this type.
    return (StageTeaserBigBinding2)bind(component, view, R.layout.stage_teaser_big);
  }
}
