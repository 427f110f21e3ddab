/*
 * Abstract binding for a row of three DynamicTeaserTileView tiles that holds a
 * ContentTripleViewModel, a StageClickCallback and an ImageViewCallbacks as bindable fields. The
 * setters are left to a concrete subclass, while the getters only return the stored fields, so
 * they reflect whatever the last setter call wrote.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentTripleViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView;

public abstract class TeaserTilesBinding extends ViewDataBinding {

    @NonNull
    public final DynamicTeaserTileView teaserTileOne;

    @NonNull
    public final DynamicTeaserTileView teaserTileTwo;

    @NonNull
    public final DynamicTeaserTileView teaserTileThree;

    /**
     * The three m-prefixed fields are what subclass setters write and the getters below return;
     * each may be null.
     */
    @Bindable
    public ContentTripleViewModel mTeaserModel;

    @Bindable
    public StageClickCallback mStageItemModel;

    @Bindable
    public ImageViewCallbacks mArticleMediaModel;

    /**
     * The tiles are fixed at construction and never reassigned.
     */
    public TeaserTilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 DynamicTeaserTileView teaserTileOne, DynamicTeaserTileView teaserTileTwo,
                                 DynamicTeaserTileView teaserTileThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teaserTileOne = teaserTileOne;
        this.teaserTileTwo = teaserTileTwo;
        this.teaserTileThree = teaserTileThree;
    }

    public abstract void setTeaserModel(@Nullable ContentTripleViewModel TeaserModel);
  @Nullable
  public ContentTripleViewModel getTeaserModel() {
    return mTeaserModel;
  }

    public abstract void setStageItemModel(@Nullable StageClickCallback StageItemModel);
  @Nullable
  public StageClickCallback getStageItemModel() {
    return mStageItemModel;
  }

    public abstract void setArticleMediaModel(@Nullable ImageViewCallbacks ArticleMediaModel);
  @Nullable
  public ImageViewCallbacks getArticleMediaModel() {
    return mArticleMediaModel;
  }

}
