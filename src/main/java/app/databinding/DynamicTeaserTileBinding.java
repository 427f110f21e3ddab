/*
 * Binds two DynamicTeaserTileView children to a VideoPairViewModel: setters store a value, set a
 * dirty bit and request a rebind, and executeBindings reads the bits once to give the pair's first
 * item to leftTeaser, its second to rightTeaser and the click callback to both. The pair and its
 * two items are observed in slots 1, 2 and 0, and onFieldChange turns their changes into dirty
 * bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.article4.VideoPairViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;

public class DynamicTeaserTileBinding extends StageTeaserPairBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public DynamicTeaserTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-entry array: index 0 is the root ConstraintLayout, and indexes 1
    // and 2 are the teaser views cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DynamicTeaserTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (DynamicTeaserTileView) bindings[1]
        , (DynamicTeaserTileView) bindings[2]
        , null
        );
    this.leftTeaser.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightTeaser.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-rebind bit; every mask in executeBindings contains it, so the next pass
      // refreshes everything.
      mDirtyFlags = 0x20L;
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
      // Unknown ids return false; a value of the wrong type for a known id throws
      // ClassCastException.
      if (55 == variableId) {
        setConfig((ImageViewCallbacks) variable);
      }
      else if (13 == variableId) {
        setViewState((StageClickCallback) variable);
      }
      else if (149 == variableId) {
        setItem((VideoPairViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setConfig(@Nullable ImageViewCallbacks config) {
    this.mConfig = config;
  }
  @Override
  public void setViewState(@Nullable StageClickCallback viewState) {
    this.mViewState = viewState;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable VideoPairViewModel item) {
    // Moves slot 1's listener from the old pair to this one so its later changes reach
    // onChangeItem.
    updateRegistration(1, item);
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the second item, 1 the pair and 2 the first item; any other slot is ignored.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeItemFirstItem((ContentItemViewModel) object, fieldId);
      }
      return onChangeItem((VideoPairViewModel) object, fieldId);
    }
    return onChangeItemSecondItem((ContentItemViewModel) object, fieldId);
  }
  public final boolean onChangeItem(VideoPairViewModel item, int fieldId) {
    // Field id 0 means the whole pair changed; bit 0x2 is in both 0x23 and 0x26, so both teasers
    // are re-read.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    // property changes that rebind the first and the second teaser
    if (fieldId == 35) {
      synchronized(this) {
        // 0x4 is only in 0x26, so field 35 refreshes just the first item and leftTeaser.
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    if (fieldId == 99) {
      synchronized(this) {
        // 0x1 is only in 0x23, so field 99 refreshes just the second item and rightTeaser.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeItemFirstItem(ContentItemViewModel itemFirstItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeItemSecondItem(ContentItemViewModel itemSecondItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets setters that run during this pass leave bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StageClickCallback viewState = mViewState;
    ContentItemViewModel itemFirstItem = null;
    ContentItemViewModel itemSecondItem = null;
    VideoPairViewModel item = mItem;

    // Example: with only 0x1 set, 0x23 matches and 0x26 does not, so the second item is re-read
    // and rightTeaser updated while leftTeaser is untouched.
    if ((dirtyFlags & 0x27L) != 0) {
      if ((dirtyFlags & 0x23L) != 0) {
        if (item != null) {
          itemSecondItem = item.getSecondItem();
        }
        // Re-points slot 0 at the current second item, or at null when the pair is null, so
        // observation follows the pair's child.
        updateRegistration(0, itemSecondItem);
      }
      if ((dirtyFlags & 0x26L) != 0) {
        if (item != null) {
          itemFirstItem = item.getFirstItem();
        }
        updateRegistration(2, itemFirstItem);
      }
    }
      if ((dirtyFlags & 0x30L) != 0) {
        this.leftTeaser.setClickCallback(viewState);
        this.rightTeaser.setClickCallback(viewState);
      }
      if ((dirtyFlags & 0x26L) != 0) {
        this.leftTeaser.setViewModel(itemFirstItem);
      }
      if ((dirtyFlags & 0x23L) != 0) {
        this.rightTeaser.setViewModel(itemSecondItem);
      }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
