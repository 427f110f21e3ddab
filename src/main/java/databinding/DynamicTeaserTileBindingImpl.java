/*
 * Binds the teaser tile's views from five variables through a dirty-flag word: each setter stores
 * its value, ORs in its own bit and requests a rebind, and executeBindings takes and clears the
 * bits and updates only views whose mask matches. Bit 0x20, set only by invalidateAll, is in every
 * mask, so the first pass updates everything, including the one-time click listener. Clicks read
 * the current stage item and asset at click time, so changing them needs no rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;

/**
 * Binding of dynamic_teaser_tile in the generator's form: the asset's section as kicker, its
 * summary as headline, its image in the image container, the video label and icon while the video
 * label is visible, and a tap on the tile opening the asset's link through the stage item.
 */
public class DynamicTeaserTileBindingImpl extends DynamicTeaserTileBinding implements click.ClickHandler.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView mboundView7;
  // variables
  // values
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers

  public DynamicTeaserTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight views are mapped: indices 0 to 6 become the base class fields and index 7 the image
    // view held only here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DynamicTeaserTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (de.callemex.android.app.view.TeaserVideoLabel) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
    // Clears the tags mapBindings used to find each view; setRootTag then ties the root to this
    // binding.
    this.rootLayout.setTag(null);
    this.imageContainer.setTag(null);
    this.infoLayout.setTag(null);
    this.teaserKicker.setTag(null);
    this.teaserHeadline.setTag(null);
    this.videoLabel.setTag(null);
    this.iconView.setTag(null);
    this.mboundView7 = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new click.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x20 alone already matches every mask in executeBindings.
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
    // No id is matched, so values reach this binding only through the typed setters.
    variableSet = false;
    return variableSet;
  }

  public void setAsset(@Nullable ContentItemViewModel Asset) {
    this.mAsset = Asset;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  public void setStageItem(@Nullable StageClickCallback StageItem) {
    this.mStageItem = StageItem;
    synchronized(this) {
      // 0x2 is in no mask of executeBindings; the stage item is read when the tile is clicked
      // instead.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // 0x4 is in no mask either, so a new title marks the binding pending but changes no view.
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }
  public void setTeaserViewModel(@Nullable ImageViewCallbacks TeaserViewModel) {
    this.mTeaserViewModel = TeaserViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }
  public void setVideoLabelVisible(boolean VideoLabelVisible) {
    this.mVideoLabelVisible = VideoLabelVisible;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is ignored.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter called while views are updated
      // sets its bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContentItemViewModel asset = mAsset;
    ImageViewCallbacks teaserViewModel = mTeaserViewModel;
    boolean videoLabelVisible = mVideoLabelVisible;
    java.lang.String assetSection = null;
    java.lang.String assetSummary = null;
    ImageStyleBinding assetImageActiveStyleModel = null;
    java.lang.String assetImageActiveStyleModelLabel = null;
    int assetImageActiveStyleModelPadding = 0;
    int assetImageActiveStyleModelSpan = 0;
    int videoLabelVisibleViewVISIBLEViewGONE = 0;

    // 0x29 is asset (0x1) plus teaserViewModel (0x8) plus all (0x20). Example: setAsset alone
    // gives 0x1, which matches this mask and 0x21 but neither 0x30 nor 0x20.
    if ((dirtyFlags & 0x29L) != 0) {

        if (asset != null) {
            // read asset.section
            assetSection = asset.getSection();
            // read asset.summary
            assetSummary = asset.getSummary();
            // read asset.image.activeStyleModel
            assetImageActiveStyleModel = asset.getImage().getActiveStyleModel();
        }
        // With a null asset or null active style model, the label stays null and padding and span
        // stay 0, and these defaults are still passed on to the image binding.
        if (assetImageActiveStyleModel != null) {
            // read asset.image.activeStyleModel.label
            assetImageActiveStyleModelLabel = assetImageActiveStyleModel.getLabel();
            // read asset.image.activeStyleModel.padding
            assetImageActiveStyleModelPadding = assetImageActiveStyleModel.getPadding();
            // read asset.image.activeStyleModel.span
            assetImageActiveStyleModelSpan = assetImageActiveStyleModel.getSpan();
        }
    }
    // 0x30 is videoLabelVisible (0x10) plus all; true gives VISIBLE, false gives GONE, which takes
    // the views out of the layout rather than only hiding them.
    if ((dirtyFlags & 0x30L) != 0) {

        // read videoLabelVisible ? View.VISIBLE : View.GONE
        videoLabelVisibleViewVISIBLEViewGONE = ((videoLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x21L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teaserKicker, assetSection);
        // Kicker gets the section and headline the summary; both are null whenever the asset is
        // null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teaserHeadline, assetSummary);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // api target 1

        ImageBindings.setImageSizeWithCallback(this.mboundView7, assetImageActiveStyleModelLabel, assetImageActiveStyleModelPadding, assetImageActiveStyleModelSpan, teaserViewModel);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // api target 1

        this.videoLabel.setVisibility(videoLabelVisibleViewVISIBLEViewGONE);
        // The video label and the icon share one visibility value, so they always appear and
        // disappear together.
        this.iconView.setVisibility(videoLabelVisibleViewVISIBLEViewGONE);
    }
    // Only invalidateAll sets 0x20, so the listener is installed on the first pass and on later
    // full invalidations, never by a setter.
    if ((dirtyFlags & 0x20L) != 0) {
        // api target 1

        this.rootLayout.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations
  // callback implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // stageItem
    StageClickCallback stageItem = mStageItem;
    // asset
    ContentItemViewModel asset = mAsset;
    // The stage item, the asset and its link must all be non-null, or the tap does nothing; the
    // author is passed without a check.
    if ((stageItem) != (null) && (asset) != (null) && (asset.getLink()) != (null)) {
        stageItem.onTextLinkAction(callbackArg_0, asset.getAuthor(), asset.getLink());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flags
    flag 0 (0x1L): asset
    flag 1 (0x2L): stageItem
    flag 2 (0x4L): title
    flag 3 (0x8L): teaserViewModel
    flag 4 (0x10L): videoLabelVisible
    flag 5 (0x20L): null
  flags: end */
}
