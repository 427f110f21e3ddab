/*
 * Fills three DynamicTeaserTileViews from a ContentTripleViewModel, a StageClickCallback and
 * ImageViewCallbacks, using one dirty bit per variable (0x1, 0x2, 0x4) and 0x8 for a full rebind.
 * Only the triple model is observed, in slot 0, while the two callbacks are plain fields, so only
 * their setters can schedule work for them. executeBindings pushes each group to all three tiles
 * only when that group's own bit or the full bit is set. setVariable recognizes no id, so the
 * variables can be set only through the typed setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.article4.ContentTripleViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;

/**
 * Binding of stage_teaser_triple in the generator's form: the triple's first, second and third
 * teaser on the three tiles, each tile with the stage item's click callback and the image
 * callbacks.
 */
public class TeaserTilesBindingImpl extends TeaserTilesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public TeaserTilesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: the root LinearLayout at 0 and the three tiles at 1 to 3, in the order
    // the super call receives them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TeaserTilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is the triple model, which setTeaserModel observes in slot 0.
    super(bindingComponent, root, 1
        , (DynamicTeaserTileView) bindings[1]
        , (DynamicTeaserTileView) bindings[2]
        , (DynamicTeaserTileView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.teaserTileOne.setTag(null);
    this.teaserTileTwo.setTag(null);
    this.teaserTileThree.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-rebind bit 0x8 is part of every mask below (0x9, 0xa and 0xc), so the first pass
      // sets all three groups on all three tiles.
      mDirtyFlags = 0x8L;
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
    // This always returns false, so any value set through the generic setVariable path is ignored.
    variableSet = false;
    return variableSet;
  }

  public void setTeaserModel(@Nullable ContentTripleViewModel TeaserModel) {
    // Observing slot 0 lets whole-object changes of the model reach onChangeTeaserModel through
    // onFieldChange.
    updateRegistration(0, TeaserModel);
    this.mTeaserModel = TeaserModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  public void setStageItemModel(@Nullable StageClickCallback StageItemModel) {
    // This field is not observed, so only replacing the callback object through this setter
    // triggers a rebind.
    this.mStageItemModel = StageItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }
  public void setArticleMediaModel(@Nullable ImageViewCallbacks ArticleMediaModel) {
    this.mArticleMediaModel = ArticleMediaModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTeaserModel((ContentTripleViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTeaserModel(ContentTripleViewModel TeaserModel, int fieldId) {
    // Only the whole-object change (fieldId 0) marks the model dirty, and any other field id
    // returns false.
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
    // Taking and clearing the bits in one locked step leaves a bit set during this pass for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContentTripleViewModel teaserModel = mTeaserModel;
    StageClickCallback stageItemModel = mStageItemModel;
    ImageViewCallbacks articleMediaModel = mArticleMediaModel;
    ContentItemViewModel teaserModelFirstItem = null;
    ContentItemViewModel teaserModelSecondItem = null;
    // These locals stay null unless the model or full bit is set and the model is non-null, so a
    // null model gives every tile a null view model.
    ContentItemViewModel teaserModelThirdItem = null;

    if ((dirtyFlags & 0x9L) != 0) {

        if (teaserModel != null) {
            // read teaserModel.firstItem
            teaserModelFirstItem = teaserModel.getFirstItem();
            // read teaserModel.secondItem
            teaserModelSecondItem = teaserModel.getSecondItem();
            // read teaserModel.thirdItem
            teaserModelThirdItem = teaserModel.getThirdItem();
        }
    }
    // batch finished
    if ((dirtyFlags & 0xaL) != 0) {
        // api target 1

        this.teaserTileOne.setClickCallback(stageItemModel);
        this.teaserTileTwo.setClickCallback(stageItemModel);
        this.teaserTileThree.setClickCallback(stageItemModel);
    }
    // 0xc means the image-callback bit 0x4 or the full bit; for example, flags of 0x4 alone fail
    // both 0xa and 0x9, so only this block runs.
    if ((dirtyFlags & 0xcL) != 0) {
        // api target 1

        this.teaserTileOne.setImageCallback(articleMediaModel);
        this.teaserTileTwo.setImageCallback(articleMediaModel);
        this.teaserTileThree.setImageCallback(articleMediaModel);
    }
    // The mask matches the read at the top, so the three items here were freshly read, or are null
    // when the model is null.
    if ((dirtyFlags & 0x9L) != 0) {
        // api target 1

        this.teaserTileOne.setViewModel(teaserModelFirstItem);
        this.teaserTileTwo.setViewModel(teaserModelSecondItem);
        this.teaserTileThree.setViewModel(teaserModelThirdItem);
    }
  }
  // Listener Stub Implementations
  // callback implementations
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flags
    flag 0 (0x1L): teaserModel
    flag 1 (0x2L): stageItemModel
    flag 2 (0x4L): articleMediaModel
    flag 3 (0x8L): null
  flags: end */
}
