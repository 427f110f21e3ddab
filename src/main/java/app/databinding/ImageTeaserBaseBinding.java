/*
 * Abstract binding for a teaser with left and right images and a title, driven by one bindable
 * TickerTextViewModel that subclasses store through setTeaser.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.tickerview.TickerTextViewModel;

public abstract class ImageTeaserBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView title;

  @Bindable
  public TickerTextViewModel mTeaser;

  /**
   * The three views are assigned once here and stay final for the life of the binding.
   */
  public ImageTeaserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.title = title;
  }

  public abstract void setTeaser(@Nullable TickerTextViewModel teaser);
}
