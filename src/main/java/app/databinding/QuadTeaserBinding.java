/*
 * Abstract binding base for a tablet teaser layout with a quad teaser view and two dynamic teaser
 * tile views, carrying three bindable variables for subclasses to apply. The constructor stores
 * the views after handing the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentTripleViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;
import de.callemex.android.app.stage.view.tablet.QuadTeaserView;

public abstract class QuadTeaserBinding extends ViewDataBinding {
  @NonNull
  public final QuadTeaserView quadTeaserView;

  @NonNull
  public final DynamicTeaserTileView dynamicTeaserTileView;

  /**
   * This field has the same type as dynamicTeaserTileView. The constructor fills the two fields in
   * argument order, so swapping those two arguments swaps the tiles without any compile error.
   */
  @NonNull
  public final DynamicTeaserTileView secondTeaserTileView;

  @Bindable
  public ContentTripleViewModel mTeaser;

  @Bindable
  public StageClickCallback mTeam;

  @Bindable
  public ImageViewCallbacks mTeaserTile;

  public QuadTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuadTeaserView quadTeaserView, DynamicTeaserTileView dynamicTeaserTileView,
      DynamicTeaserTileView secondTeaserTileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quadTeaserView = quadTeaserView;
    this.dynamicTeaserTileView = dynamicTeaserTileView;
    this.secondTeaserTileView = secondTeaserTileView;
  }

  public abstract void setTeaser(@Nullable ContentTripleViewModel teaser);

  public abstract void setTeam(@Nullable StageClickCallback team);
}
