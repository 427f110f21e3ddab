/*
 * Holds the views of the Instagram post layout, including a nested item-text binding, together
 * with three bindable fields: the post view model, image callbacks and an ArticleClickCallback.
 * Abstract setters are declared for style and post only, so a concrete subclass decides how they
 * update the views. The static inflate methods bind an existing view against
 * R.layout.article_instagram rather than creating views.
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
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.instagram.InstagramPostViewModel;

public abstract class InstagramPostBinding extends ViewDataBinding  {

    // variables
    @Bindable
    public InstagramPostViewModel instagramPost;
    @Bindable
    public ImageViewCallbacks video;
    @Bindable
    public ArticleClickCallback style;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final TextView dateView;
    /**
     * actions is itself a binding for an included layout, so its views are reached through it
     * rather than through fields here.
     */
    @NonNull
    public final ItemTextBinding actions;
    @NonNull
    public final ProgressBar loading;


    /**
     * Takes the eight mapped views in a fixed order and stores each in its final field. The local
     * field count goes to the base class, which sizes its table of registered observables with it.
     */
    public InstagramPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView titleView
        , TextView subtitleView
        , LinearLayout footer
        , SimpleDraweeView avatar
        , TextView dateView
        , ItemTextBinding actions
        , ProgressBar loading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footer = footer;
        this.avatar = avatar;
        this.dateView = dateView;
        this.actions = actions;
        this.loading = loading;
    }

    /**
     * Supplies the default binding component to the two-argument form.
     */
    public static InstagramPostBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent
            ());
    }

    @Deprecated
    public static InstagramPostBinding inflate(@NonNull View view,
            @Nullable java.lang.Object component) {
        return (InstagramPostBinding) ViewDataBinding.bind(component, view, R.layout.article_instagram);
    }

    /**
     * No setter is declared here for the video callbacks field.
     */
    public abstract void setStyle(@Nullable ArticleClickCallback style);

    public abstract void setInstagramPost(@Nullable InstagramPostViewModel instagramPost);
}
