/*
 * Declares the abstract binding for an article teaser: six view references fixed at construction,
 * plus five bindable inputs for the video item, click handler, detail callbacks, icon visibility
 * and caption. Subclasses implement the setters, which write the protected fields. The getters
 * return those fields as last set, or null and false before any setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;

public abstract class ArticleTeaserBinding2 extends androidx.databinding.ViewDataBinding {

    public ArticleTeaserBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleView
            , android.view.View divider
            , com.facebook.drawee.view.SimpleDraweeView imageView
            , android.widget.FrameLayout container
            , com.facebook.drawee.view.SimpleDraweeView thumbnail
            , androidx.appcompat.widget.AppCompatImageView icon
    ) {
        // Passes the local field count through, so the runtime allocates that many observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.imageView = imageView;
        this.container = container;
        this.thumbnail = thumbnail;
        this.icon = icon;
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView thumbnail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @Bindable
    protected ContentItemViewModel mVideo;
    @Bindable
    protected StageClickCallback mHandler;
    @Bindable
    protected ImageViewCallbacks mDetail;
    @Bindable
    protected boolean mShowIcon;
    @Bindable
    protected String mCaption;

    public abstract void setCaption(@Nullable String Caption);

    public abstract void setShowIcon(boolean ShowIcon);

    public abstract void setVideo(@Nullable ContentItemViewModel Video);

    /**
     * Named setActionHandler, while the getter is getHandler; which field it writes is left to the
     * subclass.
     */
    public abstract void setActionHandler(@Nullable StageClickCallback Handler);

    public abstract void setDetail(@Nullable ImageViewCallbacks DetailCallback);

    @Nullable
    public ContentItemViewModel getVideo() {
        return mVideo;
    }

    @Nullable
    public StageClickCallback getHandler() {
        return mHandler;
    }

    @Nullable
    public ImageViewCallbacks getDetail() {
        return mDetail;
    }

    public boolean getShowIcon() {
        return mShowIcon;
    }

    @Nullable
    public String getCaption() {
        return mCaption;
    }
}
