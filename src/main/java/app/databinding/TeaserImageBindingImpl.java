/*
 * Pushes an image style and the teaser's image callbacks onto the SimpleDraweeView through dirty
 * bits: 0x1 for the style, 0x2 for the callbacks and 0x4 for a full rebind. Setters, and
 * whole-object changes of the observed style, set bits and call requestRebind. executeBindings
 * then takes and clears the bits under the lock and reads the style's four values once. It sets
 * the aspect ratio when the style or full bit is set, and resizes the image with the callbacks
 * when any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;

public class TeaserImageBindingImpl extends TeaserImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public TeaserImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are not needed here: slot 0 is the root FrameLayout and slot 1 is the image,
    // with no included layouts and no views found by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TeaserImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is the image style, which setImageModel observes in slot 0.
    super(bindingComponent, root, 1
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
    // mapBindings located these views by their tags, so clearing the tags afterwards leaves the
    // views' own tags unset.
    this.image.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces every pending bit with the full-rebind bit 0x4, which passes both masks in
      // executeBindings (0x7 and 0x5), so the first pass applies every value.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 55, the teaser item, is accepted here, so a caller that sets the image model through
    // setVariable gets false back and must use setImageModel.
    if (55 == variableId) {
      setTeaserItem((ImageViewCallbacks) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTeaserItem(@Nullable ImageViewCallbacks TeaserItem) {
    this.mTeaserItem = TeaserItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Only the teaser item fires a property notification; setImageModel marks its bit without
    // notifying.
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  public void setImageModel(@Nullable ImageStyleBinding ImageModel) {
    // Observing the style in slot 0 routes its changes to onFieldChange with localFieldId 0, which
    // replaces any style observed there before.
    updateRegistration(0, ImageModel);
    this.mImageModel = ImageModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeImageModel((ImageStyleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeImageModel(ImageStyleBinding ImageModel, int fieldId) {
    // fieldId 0 is the whole-object change, so a notification about one named property of the
    // style returns false and marks nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means that a setter running during this pass
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageViewCallbacks teaserItem = mTeaserItem;
    ImageStyleBinding imageModel = mImageModel;
    float imageModelAspectRatio = 0f;
    java.lang.String imageModelLabel = null;
    int imageModelPadding = 0;
    int imageModelSpan = 0;

    // With a null style, the defaults stay in place (aspect ratio 0f, null label, padding 0 and
    // span 0) and are still applied below.
    if ((dirtyFlags & 0x7L) != 0) {
      if (imageModel != null) {
        // read imageModel.aspectRatio
        imageModelAspectRatio = imageModel.getAspectRatio();
        // read imageModel.label
        imageModelLabel = imageModel.getLabel();
        // read imageModel.padding
        imageModelPadding = imageModel.getPadding();
        // read imageModel.span
        imageModelSpan = imageModel.getSpan();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // For example, after only setTeaserItem the flags are 0x2, and 0x2 & 0x5 is 0, so the aspect
      // ratio stays as it was while the resize below still runs.
      this.image.setAspectRatio(imageModelAspectRatio);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs for a change of either variable, so replacing only the callbacks still repeats the
      // size call with the current style values.
      ImageBindings.setImageSizeWithCallback(this.image, imageModelLabel, imageModelPadding, imageModelSpan, teaserItem);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): imageModel
      flag 1 (0x2L): teaserItem
      flag 2 (0x4L): null
  flag mapping end*/
  //end
}
