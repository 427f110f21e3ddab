/*
 * Binds a content item view model to the landscape stage layout. Its section and summary go to two
 * text views, and its image's secondary style model and the image callbacks go down to the
 * included teaser binding. Three observables are registered by local id: 0 the style model, 1 the
 * view model, 2 its image. A change in any of them sets its dirty bit through onFieldChange.
 * executeBindings takes and clears the bits, rereads the image chain and the texts only when their
 * bits are set, pushes the values into the teaser binding and then runs that binding's pending
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;

public class StageImageLandscapeBindingImpl extends StageImageLandscapeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  static {
    // The teaser layout is included in the root (slot 0) and takes slot 3 of the four-slot
    // bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"stage_teaser_big_image"},
        new int[] {3},
        new int[] {de.callemex.MeinKlub.R.layout.stage_teaser_big_image});
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public StageImageLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StageImageLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 covers the three registration ids. Slot 2 is the title view and
    // slot 1 the section text view.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (de.callemex.android.app.view.CustomBackgroundTextView) bindings[1]
        , (app.databinding.TeaserImageBinding) bindings[3]
        );
    this.backgroundTextView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the full-rebind bit. It is part of every mask in executeBindings, so a full rebind
      // refreshes every value.
      mDirtyFlags = 0x40L;
    }
    // The included binding is invalidated too, so it also rebinds all of its own values.
    teaserBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending here.
    if (teaserBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 55 is the image callbacks and id 149 the content item view model.
    if (55 == variableId) {
      setTitleData((ImageViewCallbacks) variable);
    }
    else if (149 == variableId) {
      setText((ContentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(@Nullable ContentItemViewModel Text) {
    // Registering under id 1 before storing moves the observer from the old view model to the new
    // one. A null argument removes it.
    updateRegistration(1, Text);
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }
  public void setTitleData(@Nullable ImageViewCallbacks TitleData) {
    this.mTitleData = TitleData;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so the included layout's observers follow the same
    // lifecycle.
    teaserBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The cases match the registration ids used in setText and executeBindings: 0 the secondary
      // style model, 1 the view model, 2 its image.
      case 0 :
        return onChangeTextImageSecondaryStyleModel((ImageStyleBinding) object, fieldId);
      case 1 :
        return onChangeText((ContentItemViewModel) object, fieldId);
      case 2 :
        return onChangeTextImage((app.gallery.ContentItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTextImageSecondaryStyleModel(ImageStyleBinding TextImageSecondaryStyleModel, int fieldId) {
    // fieldId 0 means the whole observable changed. Changes of single properties are ignored and
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeText(ContentItemViewModel Text, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextImage(app.gallery.ContentItemViewModel TextImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContentItemViewModel text = mText;
    ImageViewCallbacks titleData = mTitleData;
    app.gallery.ContentItemViewModel textImage = null;
    ImageStyleBinding textImageSecondaryStyleModel = null;
    java.lang.String textSection = null;
    java.lang.String textSummary = null;

    // The mask 0x47 matches any change along the image chain (style model 0x1, view model 0x2,
    // image 0x4) or a full rebind.
    if ((dirtyFlags & 0x47L) != 0) {
      if ((dirtyFlags & 0x47L) != 0) {
        if (text != null) {
          // read text.image
          textImage = text.getImage();
        }
        // Registrations follow the chain. When the image or its style model is replaced, the
        // observer moves to the new object. A null view model clears both registrations.
        updateRegistration(2, textImage);
        if (textImage != null) {
          // read text.image.secondaryStyleModel
          textImageSecondaryStyleModel = textImage.getSecondaryStyleModel();
        }
        updateRegistration(0, textImageSecondaryStyleModel);
      }
      // Section and summary depend only on the view model, so a change to the image or style model
      // alone does not reread them.
      if ((dirtyFlags & 0x42L) != 0) {
        if (text != null) {
          // read text.section
          textSection = text.getSection();
          // read text.summary
          textSummary = text.getSummary();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(this.backgroundTextView, textSection);
      TextViewBindingAdapter.setText(this.titleView, textSummary);
    }
    // The mask 0x48 means a callbacks change or a full rebind. A new view model alone (0x2), for
    // example, leaves the teaser item as it was.
    if ((dirtyFlags & 0x48L) != 0) {
      this.teaserBinding.setTeaserItem(titleData);
    }
    if ((dirtyFlags & 0x47L) != 0) {
      // A null anywhere in the chain passes null to the teaser binding as the image model.
      this.teaserBinding.setImageModel(textImageSecondaryStyleModel);
    }
    // Runs the included binding's pending work now, after the values above were pushed into it, so
    // it shows them in the same pass.
    executeBindingsOn(teaserBinding);
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text.image.secondaryStyleModel
      flag 1 (0x2L): text
      flag 2 (0x4L): text.image
      flag 3 (0x8L): titleData
      flag 4 (0x10L): null
      flag 5 (0x20L): null
      flag 6 (0x40L): null
  flag mapping end*/
  //end
}
