/*
 * Abstract data-binding class for the article_inline_video layout. It exposes seven views as final
 * fields: the title, caption and duration texts, the info row, the player frame and two poster
 * images. It holds three bindable models, but only stage and video have abstract setters for a
 * concrete subclass to implement. The static helpers attach a binding to a view that has already
 * been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;

public abstract class ArticleInlineVideoBinding extends ViewDataBinding {

    @Bindable
    public VideoTeaserViewModel mStage;
    /**
     * Declared bindable, but unlike the other two models it has no abstract setter in this class,
     * so it is only reachable as a public field.
     */
    @Bindable
    public ImageViewCallbacks mLink;
    @Bindable
    public ArticleClickCallback mVideo;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout playerFrame;
    @NonNull
    public final AppCompatImageView posterImage;
    @NonNull
    public final SimpleDraweeView posterView;

    /**
     * Views arrive already resolved from the layout, and callers must pass them in the order
     * title, player frame, info, caption, duration, poster image, poster view. That order is not
     * the order of the field declarations.
     */
    public ArticleInlineVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
                                     FrameLayout playerFrame, LinearLayout infoLayout, TextView captionView, TextView durationView, AppCompatImageView posterImage,
                                     SimpleDraweeView posterView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;

        this.playerFrame = playerFrame;

        this.infoLayout = infoLayout;

        this.captionView = captionView;

        this.durationView = durationView;

        this.posterImage = posterImage;

        this.posterView = posterView;
    }

    public abstract void setVideo(@Nullable ArticleClickCallback video);

    public abstract void setStage(@Nullable VideoTeaserViewModel stage);


    /**
     * Binds an existing view with the default binding component rather than inflating one.
     */
    @NonNull
    public static ArticleInlineVideoBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleInlineVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        // Casts the library's lookup for the article_inline_video layout id to this type.
        return (ArticleInlineVideoBinding) bind(bindingComponent, view, R.layout.article_inline_video);
    }

}
