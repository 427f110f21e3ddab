/*
 * Concrete teaser binding that fills two text views from a ContentItemViewModel's summary and
 * section and forwards image data to an included stage_teaser_big_image binding. It observes three
 * objects in local slots: the video model, its image info and that info's primary style model. A
 * change anywhere in that chain sets dirty bits and triggers a rebind. executeBindings recomputes
 * only values whose bits are set, then runs the included binding's pending work in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the included binding so
 * both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;

public class StageTeaserBinding2 extends TextOverlayBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
  @Nullable
  public static final SparseIntArray idIndexMap = null;
  static {
    // The root view in slot 0 contains one include of stage_teaser_big_image, whose binding is
    // stored in slot 3 of the four-slot bindings array. No views are looked up by id.
    includedLayouts.setIncludes(0,
        new String[] {"stage_teaser_big_image"},
        new int[] {3},
        new int[] {de.callemex.MeinKlub.R.layout.stage_teaser_big_image});
  }
        /**
         * Bits: 0x1 style model or image-info field 111, 0x2 video model, 0x4 image info or video
         * field 50, 0x8 content model, 0x10 video field 73, 0x20 video field 136, 0x40 full
         * invalidation.
         */
        public long dirtyFlags = -1;

  @NonNull
  public final FrameLayout contentFrame;
  @Nullable
  public final TeaserImageBinding teaserBinding;

  public StageTeaserBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, idIndexMap));
  }

  public StageTeaserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (de.callemex.android.app.view.CustomBackgroundTextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.backgroundTextView.setTag(null);

        this.teaserBinding = (TeaserImageBinding) bindings[3];
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.teaserBinding);
    this.contentFrame = (FrameLayout) bindings[0];
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x40L;
    }
        // Invalidates the included binding too, so a full pass rebinds both.
        teaserBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
        // Pending work in the included binding counts as pending here, since this binding executes
        // it.
        if (teaserBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (55 == variableId) {
      setContentModel((ImageViewCallbacks) variable);
    }
    else if (149 == variableId) {
      setVideoModel((ContentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoModel(@Nullable ContentItemViewModel VideoModel) {
    updateRegistration(1, VideoModel);
    this.mVideoModel = VideoModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }
  @Override
  public void setContentModel(@Nullable ImageViewCallbacks ContentModel) {
    this.mContentModel = ContentModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so whatever it observes follows the same
        // lifecycle.
        this.teaserBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markTextChanged((ImageStyleBinding) object, fieldId);
      case 1 :
        return markItemChanged((ContentItemViewModel) object, fieldId);
      case 2 :
        return markDetailChanged((app.gallery.ContentItemViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean markTextChanged(ImageStyleBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean markItemChanged(ContentItemViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == 50) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 73) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    if (fieldId == 136) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean markDetailChanged(app.gallery.ContentItemViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 111) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    app.gallery.ContentItemViewModel imageInfo = null;
    java.lang.String modelSection = null;
    app.gallery.ImageStyleBinding detailPrimaryStyleModel = null;
    java.lang.String modelSummary = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.gallery.ImageViewCallbacks contentModel = this.mContentModel;
    app.article4.ContentItemViewModel videoModel = this.mVideoModel;
    if ((dirtyFlags & 0x77L) != 0) {

        if ((dirtyFlags & 0x47L) != 0) {
          if (videoModel != null) {
            // read videoModel.imageInfo
            imageInfo = videoModel.getImage();
          }

          // Re-registration follows the chain: slot 2 switches to the current image info and slot
          // 0 to its style model, dropping observers on objects no longer reached. A null video
          // model leaves both null and so unregisters both.
          updateRegistration(2, imageInfo);
          if (imageInfo != null) {
            // read videoModel.imageInfo.primaryStyleModel
            detailPrimaryStyleModel = imageInfo.getPrimaryStyleModel();
          }
          updateRegistration(0, detailPrimaryStyleModel);
        }

        // Example: video field 73 sets only 0x10, which falls inside 0x52 but not 0x47 or 0x62. So
        // only the section is reread and only backgroundTextView is updated.
        if ((dirtyFlags & 0x52L) != 0) {
          if (videoModel != null) {
            // read videoModel.section
            modelSection = videoModel.getSection();
          }
        }
        if ((dirtyFlags & 0x62L) != 0) {
          if (videoModel != null) {
            // read videoModel.summary
            modelSummary = videoModel.getSummary();
          }
        }
    }
        // 0x48 covers setContentModel and full passes. The content model is passed through without
        // being read here.
        if ((dirtyFlags & 0x48L) != 0) {
            this.teaserBinding.setTeaserItem(contentModel);
        }
    if ((dirtyFlags & 0x47L) != 0) {
      this.teaserBinding.setImageModel(detailPrimaryStyleModel);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelSummary);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backgroundTextView, modelSection);
    }
        // Runs the included binding's pending bindings now, after its inputs were set above,
        // instead of waiting for its own scheduled pass.
        executeBindingsOn(teaserBinding);
  }
}
