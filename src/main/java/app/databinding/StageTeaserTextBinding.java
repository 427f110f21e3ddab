/*
 * Abstract data binding holding a title text view and an image view, plus bindable fields for a
 * video teaser item and a title, with setTitle left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.video.player.VideoTeaserViewModel;

public abstract class StageTeaserTextBinding extends ViewDataBinding {

    // variables
    @Bindable
    public VideoTeaserViewModel mTeaserItem;
    @Bindable
    public String mTitle;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    /**
     * The views arrive already looked up by the caller, and the local observable field count is
     * passed through unchanged.
     */
    public StageTeaserTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
    }
    public abstract void setTitle(@Nullable String Title);
}
