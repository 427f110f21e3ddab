/*
 * Abstract data-binding class for a YouTube article block. It nests a consent header binding
 * alongside the video and thumbnail views. A concrete subclass applies the video callback and the
 * YouTube model through the two abstract setters. The presenter is a bindable public field with no
 * setter declared here. The static helpers attach to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;

/**
 * Abstract binding for article_youtube: consent placeholder, wrap-content drawee and thumbnail views. The
 * youtube model, link callbacks and video callback are bindable.
 */
public abstract class ArticleYoutubeBinding extends ViewDataBinding {

    @Bindable
    public YoutubeVideoViewModel youtubeViewModel;
    @Bindable
    public ImageViewCallbacks presenter;
    @Bindable
    public ArticleClickCallback video;
    /**
     * Held as a child binding rather than a plain view, so the included header's own variables are
     * reached through this object.
     */
    @NonNull
    public final SocialNetworkConsentHeaderBinding placeholderBinding;
    @NonNull
    public final WrapContentDraweeView videoView;
    @NonNull
    public final ImageView thumbnailView;

    /**
     * The argument order puts thumbnailView before videoView, which is the reverse of the
     * assignments below.
     */
    public ArticleYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount, SocialNetworkConsentHeaderBinding placeholderBinding,
                                 ImageView thumbnailView, WrapContentDraweeView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.placeholderBinding = placeholderBinding;

        this.videoView = videoView;

        this.thumbnailView = thumbnailView;
    }

    public abstract void setVideo(@Nullable ArticleClickCallback video);

    public abstract void setYoutubeViewModel(@Nullable YoutubeVideoViewModel youtubeViewModel);


    @NonNull
    public static ArticleYoutubeBinding inflate(@NonNull View view) {
        // Binds rather than inflates, passing the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleYoutubeBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        // Resolves the binding through the article_youtube layout id and casts it to this type.
        return (ArticleYoutubeBinding) bind(bindingComponent, view, R.layout.article_youtube);
    }

}
