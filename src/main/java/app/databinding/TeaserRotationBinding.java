/*
 * Holds a typed reference to a layout whose only named view is an ATeaserRotationView, plus
 * @Bindable slots for a SlideModel and a ViewFactoryAdapter. A concrete subclass receives these
 * through the two abstract setters. Like SwitchItemBinding, it declares no bind or inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import adapter.ViewFactoryAdapter;
import app.teaserrotation.SlideModel;
import de.callemex.android.app.stage.view.ATeaserRotationView;

public abstract class TeaserRotationBinding extends ViewDataBinding {

  @NonNull
  public final ATeaserRotationView rotationView;

  @Bindable
  public SlideModel mSlideModel;

  @Bindable
  public ViewFactoryAdapter mBannerModel;

  public TeaserRotationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ATeaserRotationView rotationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rotationView = rotationView;
  }

  public abstract void setSlideModel(@Nullable SlideModel slideModel);

  public abstract void setBannerModel(@Nullable ViewFactoryAdapter bannerModel);
}
