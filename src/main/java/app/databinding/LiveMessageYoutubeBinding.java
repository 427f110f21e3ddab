/*
 * Abstract binding for the live message YouTube layout. It holds an included consent header
 * binding, a title view, an image view and a video preview, plus bindable values that a concrete
 * subclass applies in its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import app.content4.ModelElementViewModel;
import social.SocialElement;
import app.gallery.ImageViewCallbacks;
import app.article.ArticleClickCallback;

public abstract class LiveMessageYoutubeBinding extends ViewDataBinding {

    @Bindable
    public ArticleClickCallback mItem;

    /**
     * No abstract setter for mMetadata is declared here, so it is set through setVariable.
     */
    @Bindable
    public ImageViewCallbacks mMetadata;

    @Bindable
    public ModelElementViewModel<SocialElement, YoutubeVideoViewModel> mYoutubeContent;

    /**
     * The consent header is itself the binding of an included layout rather than a plain view, so
     * its own variables are set through this object.
     */
    @NonNull
    public final SocialNetworkConsentHeaderBinding headerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final WrapContentDraweeView videoPreview;

    /**
     * The view parameters are stored as given, so a subclass must pass them in this order.
     */
    public LiveMessageYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount, SocialNetworkConsentHeaderBinding headerLayout, TextView titleView, ImageView imageView, WrapContentDraweeView videoPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.videoPreview = videoPreview;
    }

    public abstract void setItem(@Nullable ArticleClickCallback item);

    /**
     * The type parameters SocialElement and YoutubeVideoViewModel must match those of the
     * mYoutubeContent field.
     */
    public abstract void setYoutubeContent(@Nullable ModelElementViewModel<SocialElement, YoutubeVideoViewModel> youtubeContent);

    /**
     * Binds an already inflated view with the app-wide default binding component.
     */
    public static LiveMessageYoutubeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageYoutubeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view has to be the root of the
        // live_message_youtube layout.
        return (LiveMessageYoutubeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.live_message_youtube);
    }
}
