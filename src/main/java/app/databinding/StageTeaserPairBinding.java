/*
 * Declares the binding for a pair of teaser tiles in a row. It has bindable item, click-state and
 * image-callback fields that concrete subclasses set through the abstract setters. bind attaches
 * this binding to an existing view inflated from stage_teaser_pair.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article4.VideoPairViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;

public abstract class StageTeaserPairBinding extends ViewDataBinding {

  /**
   * All three view references are nullable, so code using them must handle null.
   */
  @Nullable
  public final DynamicTeaserTileView leftTeaser;
  @Nullable
  public final DynamicTeaserTileView rightTeaser;
  @Nullable
  public final LinearLayout mboundView0;
  @Bindable
  public VideoPairViewModel mItem;
  @Bindable
  public StageClickCallback mViewState;
  @Bindable
  public ImageViewCallbacks mConfig;

  public StageTeaserPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                DynamicTeaserTileView leftTeaser,
                                DynamicTeaserTileView rightTeaser,
                                LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The left tile is stored as leftTeaser, the right as rightTeaser and the container as
    // mboundView0.
    this.leftTeaser = leftTeaser;
    this.rightTeaser = rightTeaser;
    this.mboundView0 = container;
  }

  public static StageTeaserPairBinding bind(@NonNull View view) {
    // Uses the global default binding component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static StageTeaserPairBinding bind(@NonNull View view,
                                            @Nullable Object bindingComponent) {
    // Looks up the binding class registered for stage_teaser_pair and attaches it to the view. The
    // cast holds only when the view was inflated from that layout.
    return (StageTeaserPairBinding) ViewDataBinding.bind(bindingComponent, view,
                                                         R.layout.stage_teaser_pair);
  }

  public abstract void setViewState(@Nullable StageClickCallback viewState);
  /**
   * Getters return whatever a concrete setter last stored in the m-fields, and null before any
   * set.
   */
  @Nullable
  public StageClickCallback getViewState() {
    return mViewState;
  }

  public abstract void setConfig(@Nullable ImageViewCallbacks config);

  public abstract void setItem(@Nullable VideoPairViewModel item);
  @Nullable
  public VideoPairViewModel getItem() {
    return mItem;
  }
}
