/*
 * Concrete binding for a teaser rotation view. It holds one rotation view and two variables, a
 * slide model and a banner adapter, and passes both to SliderBindingAdapters.bindTeaserRotation
 * whenever any bit is dirty. Only the slide model is observed. Each setter sets a bit and requests
 * a rebind, and executeBindings consumes the bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewFactoryAdapter;
import app.teaserrotation.SlideModel;
import app.stage.widget.SliderBindingAdapters;

public class TeaserRotationBinding2 extends TeaserRotationBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // dirty flags: 0x1 slideModel, 0x2 bannerModel, 0x4 full rebind
  public long mDirtyFlags = -1L;
  public TeaserRotationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding
            .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public TeaserRotationBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (de.callemex.android.app.stage.view.ATeaserRotationView) bindings[0]
        );

    // Clears the tag that mapBindings used to find the view; setRootTag then links the root view
    // to this binding.
    this.rotationView.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }
  @Override
  public void setBannerModel(@Nullable ViewFactoryAdapter BannerModel) {
    // The adapter is not registered as an observable, so changes inside it do not cause a rebind;
    // only another call to this setter does.
    this.mBannerModel = BannerModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setSlideModel(@Nullable SlideModel SlideModel) {
    // Moves the observer at local id 0 to the new slide model before it is stored, so the old
    // model's notifications stop arriving.
    updateRegistration(0, SlideModel);
    this.mSlideModel = SlideModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, and the binding is left unchanged.
    if (2 == variableId) {
      setBannerModel((ViewFactoryAdapter) variable);
    }
    else if (149 == variableId) {
      setSlideModel((SlideModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTeaserChanged((SlideModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, a change of the whole model, marks it dirty and returns true. A change
   * reported with any other field id returns false, so no rebind follows.
   */
  public final boolean onTeaserChanged(SlideModel SlideModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewFactoryAdapter bannerModel = mBannerModel;
    SlideModel slideModel = mSlideModel;
    // Mask 0x7 covers all three bits, so a change to either variable rebinds with both current
    // values. Example: setBannerModel sets 0x2, and the call still passes the unchanged slide
    // model next to the new adapter. Either value may be null.
    if ((dirtyFlags & 0x7L) != 0) {
        SliderBindingAdapters.bindTeaserRotation(this.rotationView, slideModel, bannerModel);
    }
  }
}
