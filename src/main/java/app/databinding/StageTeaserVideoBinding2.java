/*
 * Abstract data binding for the stage_teaser_big_video layout, exposing a container FrameLayout
 * and an image view. It holds three bindable variables: a video teaser item, a StageClickCallback
 * and ImageViewCallbacks. Getters return the stored fields, while setters are left to a concrete
 * subclass. The static bind methods attach the binding to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import app.video.player.VideoTeaserViewModel;

import de.callemex.MeinKlub.R;

public abstract class StageTeaserVideoBinding2 extends ViewDataBinding {

    // variables
    @Bindable
    public VideoTeaserViewModel mTeaserItem;
    @Bindable
    public StageClickCallback mTeamInfo;
    @Bindable
    public ImageViewCallbacks mTeaserState;
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;

    public StageTeaserVideoBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, androidx.appcompat.widget.AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
    }
    public abstract void setTeamInfo(@Nullable StageClickCallback TeamInfo);
  @Nullable
  public StageClickCallback getTeamInfo() {
    return mTeamInfo;
  }
    public abstract void setTeaserItem(@Nullable VideoTeaserViewModel TeaserItem);
  @Nullable
  public VideoTeaserViewModel getTeaserItem() {
    return mTeaserItem;
  }
    public abstract void setTeaserState(@Nullable ImageViewCallbacks TeaserState);
  @Nullable
  public ImageViewCallbacks getTeaserState() {
    return mTeaserState;
  }
    /**
     * The parameter is the root view of an inflated layout, bound with the default binding
     * component.
     */
    public static StageTeaserVideoBinding2 bind(@NonNull View inflater) {
        return bind(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StageTeaserVideoBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against R.layout.stage_teaser_big_video and the result is cast, so it
        // must be the root of that layout.
        return (StageTeaserVideoBinding2)bind(component, view, R.layout.stage_teaser_big_video);
    }

}
