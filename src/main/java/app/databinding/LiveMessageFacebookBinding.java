/*
 * Abstract binding for the live_message_facebook layout. It holds a headline and a body TextView,
 * a WrapContentDraweeView image, and postAction, a nested ImageOverlayBinding for an included
 * layout. Its two variables are trackingData and a ModelElementViewModel pairing a SocialElement
 * with a FacebookPostViewModel, and both are set through abstract setters that the concrete class
 * implements. bindView attaches it to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.facebook.FacebookPostViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import social.SocialElement;

public abstract class LiveMessageFacebookBinding extends ViewDataBinding {

    @NonNull
    public final TextView headline;
    @NonNull
    public final WrapContentDraweeView image;
    @NonNull
    public final TextView body;
    /**
     * A binding rather than a view, so the included layout's views are reached through its fields.
     */
    @NonNull
    public final ImageOverlayBinding postAction;

    @Bindable
    public ArticleClickCallback trackingData;
    @Bindable
    public ModelElementViewModel<SocialElement, FacebookPostViewModel> postItem;

    public LiveMessageFacebookBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView headline, WrapContentDraweeView image, TextView body, ImageOverlayBinding postAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.image = image;
        this.body = body;
        this.postAction = postAction;
    }

    public abstract void setTrackingData(@Nullable ArticleClickCallback trackingData);

    /**
     * The generic parameters fix the element and view-model types. A model built with other type
     * arguments does not fit this setter.
     */
    public abstract void setPostItem(@Nullable ModelElementViewModel<SocialElement, FacebookPostViewModel> postItem);

    public static LiveMessageFacebookBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageFacebookBinding bindViewWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only when the view came from live_message_facebook.
        return (LiveMessageFacebookBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.live_message_facebook);
    }

}
