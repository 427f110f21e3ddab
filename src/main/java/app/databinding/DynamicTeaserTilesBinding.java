/*
 * Concrete binding that drives three DynamicTeaserTileView children from a triple view model, a
 * click callback and an image callback. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then snapshots and clears the bits under the lock and pushes
 * only the parts whose bits are set. The triple model sits in observed slot 2, and its first,
 * second and third items sit in slots 3, 0 and 1. onFieldChange turns their change events into the
 * same dirty bits, so a changed item refreshes only its own tile.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageViewCallbacks;
import app.article4.ContentItemViewModel;
import app.article4.ContentTripleViewModel;
import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;

public class DynamicTeaserTilesBinding extends BaseDynamicTeaserTilesBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Dirty bits: 0x1 second item, 0x2 third item, 0x4 triple model, 0x8 first item, 0x10 image
   * callback, 0x20 click callback, 0x40 full refresh. The starting value of -1 is replaced in the
   * constructor by invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public DynamicTeaserTilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapped array has four entries: index 0 is the root layout and indices 1 to 3 are the
    // three tiles.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DynamicTeaserTilesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observed local fields, matching registration slots 0 to 3 used below.
    super(bindingComponent, root, 4
        , (DynamicTeaserTileView) bindings[1]
        , (DynamicTeaserTileView) bindings[2]
        , (DynamicTeaserTileView) bindings[3]
        );
    this.teaserTileOne.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.teaserTileTwo.setTag(null);
    this.teaserTileThree.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills all three tiles.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 64 is the 0x40 full-refresh bit, which every mask in executeBindings includes.
        mDirtyFlags = 64;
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
    // Any id not listed here returns false, telling the caller this binding has no such variable.
    if (55 == variableId) {
      setArticleMediaModel((ImageViewCallbacks) variable);
    }
    else if (13 == variableId) {
      setStageItemModel((StageClickCallback) variable);
    }
    else if (149 == variableId) {
      setTeaserModel((ContentTripleViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setArticleMediaModel(@Nullable ImageViewCallbacks ArticleMediaModel) {
    this.articleMediaModel = ArticleMediaModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Notifies observers of the variable change, then schedules executeBindings.
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setStageItemModel(@Nullable StageClickCallback StageItemModel) {
    this.stageItemModel = StageItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setTeaserModel(@Nullable ContentTripleViewModel TeaserModel) {
    // Moves the slot 2 observer to the new model, so changes on the previous model no longer mark
    // this binding dirty.
    updateRegistration(2, TeaserModel);
    this.teaserModel = TeaserModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock, so a setter that runs during the pass sets fresh bits
      // for the next pass instead of losing them.
      mDirtyFlags = 0;
    }
    ImageViewCallbacks articleMediaModel = this.articleMediaModel;
    StageClickCallback stageItemModel = this.stageItemModel;
    ContentTripleViewModel teaserModel = this.teaserModel;
    ContentItemViewModel teaserModelSecond = null;
    ContentItemViewModel teaserModelThird = null;
    ContentItemViewModel teaserModelFirst = null;

    // 0x4f covers every teaser bit plus the full refresh. With only a callback changed, for
    // example flags 0x20, the teaser reads are skipped. The item locals then stay null, but they
    // are also unused, because their setters below use the same masks.
    if ((dirtyFlags & 0x4fL) != 0) {

      // 0x45 means full refresh, triple model or second item. A null triple model leaves the item
      // null, which unregisters slot 0 and passes null to tile two.
      if ((dirtyFlags & 0x45L) != 0) {

        if (teaserModel != null) {
          // read teaserModel.second
          teaserModelSecond = teaserModel.getSecondItem();
        }
        // Registering again on every read keeps slot 0 following whichever second item the model
        // now returns.
        updateRegistration(0, teaserModelSecond);
      }
      if ((dirtyFlags & 0x46L) != 0) {

        if (teaserModel != null) {
          // read teaserModel.third
          teaserModelThird = teaserModel.getThirdItem();
        }
        updateRegistration(1, teaserModelThird);
      }
      if ((dirtyFlags & 0x4cL) != 0) {

        if (teaserModel != null) {
          // read teaserModel.first
          teaserModelFirst = teaserModel.getFirstItem();
        }
        updateRegistration(3, teaserModelFirst);
      }
    }
    // 0x60 means full refresh or click callback; the same callback goes to all three tiles.
    if ((dirtyFlags & 0x60L) != 0) {

      this.teaserTileOne.setClickCallback(stageItemModel);
      this.teaserTileTwo.setClickCallback(stageItemModel);
      this.teaserTileThree.setClickCallback(stageItemModel);
    }
    // 0x50 means full refresh or image callback.
    if ((dirtyFlags & 0x50L) != 0) {

      this.teaserTileOne.setImageCallback(articleMediaModel);
      this.teaserTileTwo.setImageCallback(articleMediaModel);
      this.teaserTileThree.setImageCallback(articleMediaModel);
    }
    // Tile one takes the first item, tile two the second and tile three the third. Each is guarded
    // by the mask that read its item.
    if ((dirtyFlags & 0x4cL) != 0) {

      this.teaserTileOne.setViewModel(teaserModelFirst);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      this.teaserTileTwo.setViewModel(teaserModelSecond);
    }
    if ((dirtyFlags & 0x46L) != 0) {

      this.teaserTileThree.setViewModel(teaserModelThird);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateRegistration calls: 0 second item, 1 third item, 2 triple model, 3
    // first item. Returning true tells the library a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onSmallTileOneChanged((ContentItemViewModel) object, fieldId);
      case 1 :
        return onSmallTileTwoChanged((ContentItemViewModel) object, fieldId);
      case 2 :
        return onTileViewModelChanged((ContentTripleViewModel) object, fieldId);
      case 3 :
        return onLargeTileChanged((ContentItemViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onSmallTileOneChanged(ContentItemViewModel ViewModelSecond, int fieldId) {
    // Only field id 0 is handled; other property ids reported by the item are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSmallTileTwoChanged(ContentItemViewModel ViewModelThird, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Besides field id 0, three property ids of the triple model each map to one item: 35 marks the
   * first, 99 the second and 129 the third. Only that tile's item is read again.
   */
  public final boolean onTileViewModelChanged(ContentTripleViewModel TeaserModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 99) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 129) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLargeTileChanged(ContentItemViewModel ViewModelFirst, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
}
