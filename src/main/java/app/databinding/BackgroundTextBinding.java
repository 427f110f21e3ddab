/*
 * Holds the two views of a text label drawn over a custom background view, plus two bindable
 * variables. A concrete subclass implements the two setters, which store into mItem and
 * mLabelViewModel, while the getters here only return whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;
import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class BackgroundTextBinding extends ViewDataBinding {

  @Bindable
  protected VideoTeaserViewModel mItem;

  @Bindable
  protected ImageViewCallbacks mLabelViewModel;

  @NonNull
  public final AppCompatTextView label;
  @NonNull
  public final CustomBackgroundTextView backgroundLabel;

  /**
   * Passes the component, root and observable field count to the base binding, then keeps the two
   * views that the concrete subclass writes into.
   */
  public BackgroundTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, CustomBackgroundTextView backgroundLabel) {
    super(_bindingComponent, _root, _localFieldCount);

    this.label = label;
    this.backgroundLabel = backgroundLabel;
  }

  public abstract void setItem(@Nullable VideoTeaserViewModel item);

  @Nullable
  public VideoTeaserViewModel getItem() {
    return mItem;
  }

  public abstract void setLabelViewModel(@Nullable ImageViewCallbacks labelViewModel);

  @Nullable
  public ImageViewCallbacks getLabelViewModel() {
    return mLabelViewModel;
  }
}
