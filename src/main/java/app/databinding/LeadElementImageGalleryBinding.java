/*
 * Abstract binding for a lead gallery element: a LeadElementLayout with text, subtitle, credit and
 * caption TextViews plus a nested PhotoTeaserBinding for the photo. Three bindable values (the
 * gallery item, the image callbacks and the article click callback) each get an abstract setter.
 * The static bind methods attach the class to a view already inflated from
 * lead_element_image_gallery.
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
import app.content.GalleryItem;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;

public abstract class LeadElementImageGalleryBinding extends ViewDataBinding {
    @Bindable
    public GalleryItem mGalleryItem;
    @Bindable
    public ImageViewCallbacks mImageCallbacks;
    @Bindable
    public ArticleClickCallback mItem;
    @NonNull
    public final TextView text;
    @NonNull
    public final LeadElementLayout leadElement;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView credit;
    /**
     * The binding of an included photo layout; its views and variables are reached through this
     * field.
     */
    @NonNull
    public final PhotoTeaserBinding photo;
    @NonNull
    public final TextView caption;

    public abstract void setImageCallbacks(@Nullable ImageViewCallbacks imageCallbacks);

    public abstract void setItem(@Nullable ArticleClickCallback item);

    public abstract void setGalleryItem(@Nullable GalleryItem galleryItem);

    /**
     * Parameters follow their own order rather than the field order, so subclasses must pass views
     * positionally as listed.
     */
    public LeadElementImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text, LeadElementLayout leadElement, TextView subtitle, TextView credit, PhotoTeaserBinding photo, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.leadElement = leadElement;
        this.subtitle = subtitle;
        this.credit = credit;
        this.photo = photo;
        this.caption = caption;
    }

    /**
     * Same as calling the two-argument form with DataBindingUtil's default component.
     */
    public static LeadElementImageGalleryBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LeadElementImageGalleryBinding bind(@NonNull View v, @Nullable Object component) {
        // ClassCastException results if the view was bound by a different binding class.
        return (LeadElementImageGalleryBinding) ViewDataBinding.bind(component, v, R.layout.lead_element_image_gallery);
    }
}
