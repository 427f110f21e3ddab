/*
 * Abstract binding for an image overlay layout. It keeps an ImageView, plain views for shade,
 * tint, border, caption, body and subtitle, and a nested SocialNetworkConsentBinding used as a
 * badge. Four bindable values (image, click callback, title and subtitle) each have an abstract
 * setter that a concrete subclass must implement. There is no static bind helper, so instances
 * come only from subclass constructors.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    @Bindable
    public Drawable mImage;
    @Bindable
    public ArticleClickCallback mItem;
    @Bindable
    public String mSubtitle;
    @Bindable
    public String mTitle;
    /**
     * The binding of an included layout, exposed so callers can reach its views and variables
     * directly.
     */
    @NonNull
    public final SocialNetworkConsentBinding badge;
    @NonNull
    public final View imageOverlay;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View shade;
    @NonNull
    public final View tint;
    @NonNull
    public final View border;
    @NonNull
    public final View caption;
    @NonNull
    public final View body;
    @NonNull
    public final View subtitle;

    public abstract void setImage(@Nullable Drawable drawable);

    public abstract void setItem(@Nullable ArticleClickCallback item);

    public abstract void setSubtitle(@Nullable String str);

    public abstract void setTitle(@Nullable String str);

    /**
     * Arguments arrive in a different order from the field declarations, so subclasses must match
     * this parameter list by position.
     */
    public ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, SocialNetworkConsentBinding badge, View imageOverlay, View shade, View tint, View border, View caption, View body, View subtitle, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.imageOverlay = imageOverlay;
        this.shade = shade;
        this.tint = tint;
        this.border = border;
        this.caption = caption;
        this.body = body;
        this.subtitle = subtitle;
        this.imageView = imageView;
    }
}
