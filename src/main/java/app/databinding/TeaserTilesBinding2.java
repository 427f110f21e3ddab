/*
 * Distributes a ContentTripleViewModel across three tile views. Its first item goes to
 * quadTeaserView, its second to dynamicTeaserTileView and its third to secondTeaserTileView, while
 * one click callback and one image callback are shared by all three. The triple is observed in
 * slot 2 and each item in its own slot. Item property changes are translated into dirty bits, so
 * executeBindings re-reads and rebinds only the affected tile. Setters store a value, set a bit
 * and request a rebind; the pass takes and clears the bits under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.article4.ContentItemViewModel;
import app.article4.ContentTripleViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;

import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;
import de.callemex.android.app.stage.view.tablet.QuadTeaserView;

public class TeaserTilesBinding2 extends QuadTeaserBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 second item, 0x2 third item, 0x4 triple, 0x8 first item, 0x10 teaserTile, 0x20 team,
   * 0x40 full invalidation. Starts with every bit set until invalidateAll narrows it to 0x40.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TeaserTilesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageViewCallbacks teaserTile = mTeaserTile;
    ContentItemViewModel itemSecondInfo = null;
    ContentItemViewModel itemFirstInfo = null;
    // mTeam holds the StageClickCallback and mTeaser the triple, as stored by setTeam and
    // setTeaser.
    StageClickCallback teaser = mTeam;
    ContentTripleViewModel item = mTeaser;
    ContentItemViewModel itemThirdInfo = null;

    // 0x4f leaves out the two callback bits, which need no reads from the triple.
    if ((dirtyFlags & 0x4fL) != 0) {


        if ((dirtyFlags & 0x45L) != 0) {

                if (item != null) {
                    // read item.secondItem
                    itemSecondInfo = item.getSecondItem();
                }
                // Slot 0 holds the second item, whose changes onFieldChange sends to
                // onFirstInfoChanged. Re-registering each pass moves the listener to the current
                // item, or drops it when item is null.
                updateRegistration(0, itemSecondInfo);
        }
        if ((dirtyFlags & 0x46L) != 0) {

                if (item != null) {
                    // read item.thirdItem
                    itemThirdInfo = item.getThirdItem();
                }
                // Slot 1 holds the third item.
                updateRegistration(1, itemThirdInfo);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

                if (item != null) {
                    // read item.firstItem
                    itemFirstInfo = item.getFirstItem();
                }
                // Slot 3 holds the first item, since slot 2 is taken by the triple itself.
                updateRegistration(3, itemFirstInfo);
        }
    }
        // The same click callback and image callback go to all three tiles, so one setter call
        // updates them together.
        if ((dirtyFlags & 0x60L) != 0) {

            this.quadTeaserView.setClickCallback(teaser);
            this.dynamicTeaserTileView.setClickCallback(teaser);
            this.secondTeaserTileView.setClickCallback(teaser);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.quadTeaserView.setImageCallback(teaserTile);
            this.dynamicTeaserTileView.setImageCallback(teaserTile);
            this.secondTeaserTileView.setImageCallback(teaserTile);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.quadTeaserView.setViewModel(itemFirstInfo);
        }
        // Example: the triple reports property 99, so onGroupChanged sets 0x1. 0x1 matches only
        // the 0x4f and 0x45 masks, so only secondItem is re-read and only dynamicTeaserTileView is
        // rebound.
        if ((dirtyFlags & 0x45L) != 0) {

            this.dynamicTeaserTileView.setViewModel(itemSecondInfo);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.secondTeaserTileView.setViewModel(itemThirdInfo);
        }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Setting 0x40 alone is enough, since every view-updating mask includes it.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids follow the updateRegistration calls: 0 second item, 1 third item, 2 triple, 3 first
    // item.
    switch (localFieldId) {
        case 0 :
            return onFirstInfoChanged((ContentItemViewModel) object, fieldId);
        case 1 :
            return onSecondInfoChanged((ContentItemViewModel) object, fieldId);
        case 2 :
            return onGroupChanged((ContentTripleViewModel) object, fieldId);
        case 3 :
            return onInfoChanged((ContentItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-object change on slot 0, the second item, sets 0x1 and so rebinds
   * dynamicTeaserTileView.
   */
  public final boolean onFirstInfoChanged(ContentItemViewModel ViewModel, int fieldId) {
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
  public final boolean onSecondInfoChanged(ContentItemViewModel ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onGroupChanged(ContentTripleViewModel ViewModel, int fieldId) {
    // A whole-triple change (id 0) sets 0x4, re-reading all three items. Ids 35, 99 and 129 set
    // the first-, second- and third-item bits, so only that tile is refreshed. Other ids return
    // false.
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        case 35: {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        case 99: {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        case 129: {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onInfoChanged(ContentItemViewModel ViewModel, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 55 is the image callback, 13 the click callback and 149 the triple; other ids return
      // false.
      if (55 == variableId) {
            setTeaserTile((ImageViewCallbacks) variable);
      }
      else if (13 == variableId) {
            setTeam((StageClickCallback) variable);
      }
      else if (149 == variableId) {
            setTeaser((ContentTripleViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setTeaserTile(@Nullable ImageViewCallbacks teaserTile) {
    this.mTeaserTile = teaserTile;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setTeam(@Nullable StageClickCallback teaser) {
    this.mTeam = teaser;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setTeaser(@Nullable ContentTripleViewModel item) {
    // Moves slot 2's listener to the new triple before storing it, so its property changes reach
    // onGroupChanged.
    updateRegistration(2, item);
    this.mTeaser = item;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  public TeaserTilesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable slots. bindings[1] to [3] are the three tiles and bindings[0]
    // is the root.
    super(bindingComponent, root, 4, (QuadTeaserView) bindings[1], (DynamicTeaserTileView) bindings[2],
        (DynamicTeaserTileView) bindings[3]);
    this.quadTeaserView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.dynamicTeaserTileView.setTag(null);
    this.secondTeaserTileView.setTag(null);
    setRootTag(root);
    // Triggers the first full pass so every tile receives its model and callbacks.
    invalidateAll();
  }
}
