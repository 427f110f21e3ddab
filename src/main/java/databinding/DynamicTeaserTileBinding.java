/*
 * Declares the typed surface of the dynamic teaser tile binding: seven named views and five
 * bindable values, each value readable through a getter. The setters are abstract;
 * DynamicTeaserTileBindingImpl implements them by storing the value, setting a dirty bit and
 * requesting a rebind. inflate returns that implementation by way of DataBindingUtil and the app's
 * DataBinderMapperImpl, which matches the layout's root tag before building it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.TeaserVideoLabel;

/**
 * Binding for the dynamic_teaser_tile layout: the tile's image container, kicker, headline, video
 * label and icon, with the teaser asset, click callback and image callbacks as variables.
 */
public abstract class DynamicTeaserTileBinding extends ViewDataBinding {
    /**
     * The view fields are handed in once by the subclass from its mapped view array and never
     * reassigned.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatTextView teaserKicker;
    @NonNull
    public final AppCompatTextView teaserHeadline;
    @NonNull
    public final TeaserVideoLabel videoLabel;
    @NonNull
    public final AppCompatImageView iconView;

    /**
     * The m-fields are written only by the subclass setters; each getter returns the last value
     * set, null included.
     */
    @Bindable
    protected ContentItemViewModel mAsset;
    @Bindable
    protected StageClickCallback mStageItem;
    @Bindable
    protected String mTitle;
    @Bindable
    protected ImageViewCallbacks mTeaserViewModel;
    /**
     * False until setVideoLabelVisible is called; DynamicTeaserTileBindingImpl hides the video
     * label and icon for false.
     */
    @Bindable
    protected boolean mVideoLabelVisible;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * DynamicTeaserTileBindingImpl passes 0.
     */
    protected DynamicTeaserTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, FrameLayout imageContainer, LinearLayout infoLayout,
            AppCompatTextView teaserKicker, AppCompatTextView teaserHeadline, TeaserVideoLabel videoLabel,
            AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageContainer = imageContainer;
        this.infoLayout = infoLayout;
        this.teaserKicker = teaserKicker;
        this.teaserHeadline = teaserHeadline;
        this.videoLabel = videoLabel;
        this.iconView = iconView;
    }

    /**
     * An implementation must store the value in mAsset, since getAsset and the binding pass read
     * that field directly.
     */
    public abstract void setAsset(@Nullable ContentItemViewModel asset);

    @Nullable
    public ContentItemViewModel getAsset() {
        return mAsset;
    }

    /**
     * The stage item is read at click time by DynamicTeaserTileBindingImpl, so a new value takes
     * effect on the next tap.
     */
    public abstract void setStageItem(@Nullable StageClickCallback stageItem);

    @Nullable
    public StageClickCallback getStageItem() {
        return mStageItem;
    }

    /**
     * The title is stored and readable through getTitle; DynamicTeaserTileBindingImpl binds it to
     * no view.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTeaserViewModel(@Nullable ImageViewCallbacks teaserViewModel);

    @Nullable
    public ImageViewCallbacks getTeaserViewModel() {
        return mTeaserViewModel;
    }

    public abstract void setVideoLabelVisible(boolean videoLabelVisible);

    public boolean getVideoLabelVisible() {
        return mVideoLabelVisible;
    }

    /**
     * The view is built from R.layout.dynamic_teaser_tile; with attachToRoot false the caller adds
     * it to its parent, while root still supplies layout parameters.
     */
    @NonNull
    public static DynamicTeaserTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dynamic_teaser_tile, root, attachToRoot);
    }
}
