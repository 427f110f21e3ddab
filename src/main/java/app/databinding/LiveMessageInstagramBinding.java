/*
 * Abstract binding for an Instagram post shown in a live message. It holds avatar, title, time,
 * text and link views inside a container, a progress bar, a footer container and a nested
 * ItemTextBinding header. The post arrives as a ModelElementViewModel pairing a SocialElement with
 * an InstagramPostViewModel, and is set together with the click callback through abstract setters.
 * The static bind methods attach the class to a view inflated from live_message_instagram.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import social.SocialElement;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.instagram.InstagramPostViewModel;

public abstract class LiveMessageInstagramBinding extends ViewDataBinding {
    /**
     * Holds the element and its view model together, so one setter call supplies both.
     */
    @Bindable
    public ModelElementViewModel<SocialElement, InstagramPostViewModel> mInstagramPost;
    @Bindable
    public ArticleClickCallback mItem;
    @Bindable
    public ImageViewCallbacks mImageCallbacks;
    @NonNull
    public final SimpleDraweeView instagramAvatar;
    @NonNull
    public final LinearLayout instagramContainer;
    @NonNull
    public final TextView instagramLink;
    @NonNull
    public final ProgressBar instagramProgress;
    @NonNull
    public final TextView instagramText;
    @NonNull
    public final TextView instagramTime;
    @NonNull
    public final TextView instagramTitle;
    @NonNull
    public final LinearLayout socialFooterContainer;
    /**
     * The included header layout's binding, reachable so its own variables can be set.
     */
    @NonNull
    public final ItemTextBinding socialHeader;

    public abstract void setInstagramPost(@Nullable ModelElementViewModel<SocialElement, InstagramPostViewModel> instagramPost);

    public abstract void setItem(@Nullable ArticleClickCallback item);

    /**
     * The nine views arrive in an order unrelated to the field declarations, so subclasses must
     * keep this positional order.
     */
    public LiveMessageInstagramBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout instagramContainer, TextView instagramText, TextView instagramLink, LinearLayout socialFooterContainer, SimpleDraweeView instagramAvatar, TextView instagramTitle, ItemTextBinding socialHeader, ProgressBar instagramProgress, TextView instagramTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.instagramContainer = instagramContainer;
        this.instagramText = instagramText;
        this.instagramLink = instagramLink;
        this.socialFooterContainer = socialFooterContainer;
        this.instagramAvatar = instagramAvatar;
        this.instagramTitle = instagramTitle;
        this.socialHeader = socialHeader;
        this.instagramProgress = instagramProgress;
        this.instagramTime = instagramTime;
    }

    /**
     * Uses the default component held by DataBindingUtil.
     */
    public static LiveMessageInstagramBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageInstagramBinding bind(@NonNull View v, @Nullable Object component) {
        // The cast throws ClassCastException if the view belongs to a different binding class.
        return (LiveMessageInstagramBinding) ViewDataBinding.bind(component, v, R.layout.live_message_instagram);
    }
}
