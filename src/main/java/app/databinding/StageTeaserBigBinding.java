/*
 * Fills a stage teaser: the title gets the content item's summary and the background text view its
 * section. An included stage_teaser_big_image binding receives the teaser callbacks and the
 * image's secondary style. The ContentItemViewModel, its ImageInfoViewModel and that info's
 * ImageStyleBinding are observed in local slots 1, 2 and 0. Property ids from them are translated
 * into dirty bits, so executeBindings re-reads only the affected getter chain. Each pass ends by
 * flushing the included binding, and invalidation, pending checks and the lifecycle owner are
 * forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article4.ContentItemViewModel;
import app.gallery.ImageInfoViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;

public class StageTeaserBigBinding extends CustomBackgroundTextBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout mboundView0;

  @Nullable
  public final TeaserImageBinding mboundView1;

  /**
   * Bits: 0x1 secondary style, 0x2 whole info model, 0x4 image info, 0x8 teaser, 0x10 section,
   * 0x20 summary, 0x40 full invalidation. Starts with every bit set until invalidateAll narrows it
   * to 0x40.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(4);
    // The include sits under slot 0, the root, and its binding is stored in slot 3 of the four
    // slots.
    sIncludes.setIncludes(0, new String[] {"stage_teaser_big_image"},
        new int[] {3}, new int[] {R.layout.stage_teaser_big_image});
    sViewsWithIds = null;
  }

  public StageTeaserBigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageViewCallbacks teaser = mTeaser;
    ContentItemViewModel infoModel = mInfo;
    ImageInfoViewModel imageInfo = null;
    java.lang.String imageInfoSummary = null;
    ImageStyleBinding imageInfoSecondaryStyle = null;
    java.lang.String imageInfoSection = null;

    // 0x77 gathers every bit except teaser (0x8), which needs no reads from infoModel.
    if ((dirtyFlags & 0x77L) != 0) {

        if ((dirtyFlags & 0x62L) != 0) {

                if (infoModel != null) {
                    // read infoModel.summary
                    imageInfoSummary = infoModel.getSummary();
                }
        }
        // Image info and its secondary style are re-read together. Any of these lands here: a new
        // info model (0x2), a new image info (0x4, also sent as info property 50), or a style
        // change (0x1, also image-info property 75).
        if ((dirtyFlags & 0x47L) != 0) {

                if (infoModel != null) {
                    // read infoModel.imageInfo
                    imageInfo = infoModel.getImageInfo();
                }
                // Registers slot 2 before the style is read, so the listener follows whichever
                // ImageInfoViewModel is current, or is dropped when infoModel is null.
                updateRegistration(2, imageInfo);

                if (imageInfo != null) {
                    // read infoModel.imageInfo.secondaryStyle
                    imageInfoSecondaryStyle = imageInfo.getSecondaryStyleModel();
                }
                updateRegistration(0, imageInfoSecondaryStyle);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (infoModel != null) {
                    // read infoModel.section
                    imageInfoSection = infoModel.getSection();
                }
        }
    }
        // Example: info property 136 sets 0x20. 0x20 & 0x62 is nonzero, so the summary is re-read
        // and set. 0x20 & 0x52 and 0x20 & 0x47 are zero, so the section and image stay untouched.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, imageInfoSummary);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.backgroundTextView, imageInfoSection);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView1.setTeaserItem(teaser);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            this.mboundView1.setImageModel(imageInfoSecondaryStyle);
        }
        // Runs on every pass so values set on the included binding above are applied now rather
        // than waiting for its own rebind.
        executeBindingsOn(mboundView1);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included layout counts as pending here too.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x40L;
    }
    // The child is invalidated as well, so a full rebind refreshes the included image even if its
    // variables did not change.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onTitleFieldChanged((ImageStyleBinding) object, fieldId);
        case 1 :
            return onInfoChanged((ContentItemViewModel) object, fieldId);
        case 2 :
            return onContentChanged((ImageInfoViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onTitleFieldChanged(ImageStyleBinding ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * Property ids 50, 73 and 136 map to the image-info, section and summary bits. Id 0, the
   * whole-object change, maps to 0x2, which re-reads all three. Other ids return false.
   */
  public final boolean onInfoChanged(ContentItemViewModel ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        case 50: {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        case 73: {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        case 136: {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onContentChanged(ImageInfoViewModel ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        case 75: {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so anything it observes follows the same
    // lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (55 == variableId) {
            setTeaser((ImageViewCallbacks) variable);
      }
      else if (149 == variableId) {
            setInfo((ContentItemViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTeaser(@Nullable ImageViewCallbacks teaser) {
    this.mTeaser = teaser;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setInfo(@Nullable ContentItemViewModel info) {
    // updateRegistration runs before the field is stored, moving slot 1's listener to the new
    // model so its property changes reach onInfoChanged.
    updateRegistration(1, info);
    this.mInfo = info;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  public StageTeaserBigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] is the title and bindings[1] the background text view; 3 is the number of
    // observable slots.
    super(bindingComponent, root, 3, (AppCompatTextView) bindings[2], (CustomBackgroundTextView) bindings[1]);
    this.titleView.setTag(null);
    this.backgroundTextView.setTag(null);
    this.mboundView1 = (TeaserImageBinding) bindings[3];
    // Registers the included binding as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
