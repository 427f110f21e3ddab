/*
 * Holds seven views of a teaser card and declares five bindable variables with abstract setters,
 * so a concrete subclass supplies the binding logic. Callers reach the views through the public
 * final fields and feed data only through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.android.app.view.TeaserVideoLabel;

public abstract class TeaserBinding2 extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TeaserVideoLabel videoLabel;
    /**
     * The four object variables may be null, as their setters allow.
     */
    @Bindable
    public ContentItemViewModel asset;
    @Bindable
    public StageClickCallback stageItem;
    @Bindable
    public String title;
    @Bindable
    public ImageViewCallbacks teaserViewModel;
    /**
     * A primitive boolean, so it starts as false and its setter cannot accept null, unlike the
     * other four setters.
     */
    @Bindable
    public boolean videoLabelVisible;

    /**
     * The arguments are stored in this order: root frame, info layout, image, icon, title view,
     * subtitle view, video label. Both text views share one type, so swapping them would compile
     * but bind the wrong views.
     */
    public TeaserBinding2(Object obj, View view, int i, FrameLayout framelayout, LinearLayout linearlayout, SimpleDraweeView simpledraweeview, AppCompatImageView appcompatimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1, TeaserVideoLabel teaservideolabel) {
        super(obj, view, i);
        rootFrame = framelayout;
        infoLayout = linearlayout;
        imageView = simpledraweeview;
        iconView = appcompatimageview;
        titleView = appcompattextview;
        subtitleView = appcompattextview1;
        videoLabel = teaservideolabel;
    }

    public abstract void setStageItem(@Nullable StageClickCallback stageclickcallback);

    public abstract void setTitle(@Nullable String s);

    public abstract void setTeaserViewModel(@Nullable ImageViewCallbacks teaserviewmodel);

    public abstract void setVideoLabelVisible(boolean flag);

    public abstract void setAsset(@Nullable ContentItemViewModel articleitemviewmodel);
}
