/*
 * Abstract binding for the lead_element_facebook layout. It holds final references to the lead
 * container, the title, image and caption views, and an included overlay binding, plus three
 * bindable variables. A caller gets an instance from bind, which casts what ViewDataBinding.bind
 * returns for that layout ID, and then passes data through the abstract setters that a concrete
 * subclass implements.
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
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.social.facebook.FacebookPostLeadElementViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;

public abstract class FacebookLeadElementBinding extends ViewDataBinding {
    @NonNull
    public final LeadElementLayout leadElement;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final WrapContentDraweeView imageView;
    @NonNull
    public final TextView captionView;
    /**
     * Binding of the included overlay layout, handed to the constructor together with the plain
     * views and fixed for this binding's lifetime.
     */
    @NonNull
    public final ImageOverlayBinding includedBinding;
    @Bindable
    public ArticleClickCallback itemData;
    @Bindable
    public FacebookPostLeadElementViewModel facebookViewModel;
    /**
     * This class declares no setter for leadItem, unlike itemData and facebookViewModel, so it is
     * only assigned outside the setter methods shown here.
     */
    @Bindable
    public ImageViewCallbacks leadItem;

    public FacebookLeadElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LeadElementLayout leadElement
        , TextView titleView
        , WrapContentDraweeView imageView
        , TextView captionView
        , ImageOverlayBinding includedBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadElement = leadElement;
        this.titleView = titleView;
        this.imageView = imageView;
        this.captionView = captionView;
        this.includedBinding = includedBinding;
    }
    /**
     * Uses the default binding component; the two-argument overload does the lookup.
     */
    public static FacebookLeadElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FacebookLeadElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from lead_element_facebook, so that the
        // binding returned for that layout ID is this type.
        return (FacebookLeadElementBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.lead_element_facebook);
    }
    public abstract void setItemData(@Nullable ArticleClickCallback ItemData);
    public abstract void setFacebookViewModel(@Nullable FacebookPostLeadElementViewModel FacebookViewModel);
}
