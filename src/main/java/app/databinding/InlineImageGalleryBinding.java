/*
 * Abstract binding for the article_inline_image_gallery layout: it keeps the layout's eight views
 * as final fields and three bindable variables, and leaves the setters to a concrete subclass. A
 * caller obtains an instance by passing an inflated view to bind, which asks ViewDataBinding.bind
 * for the binding of that layout and casts the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.article3.TeaserViewModel;
import de.callemex.MeinKlub.R;

public abstract class InlineImageGalleryBinding extends ViewDataBinding {
    /**
     * Bindable fields that the subclass setters fill in; note that setGalleryItem is declared
     * below, while the field is named mGallery.
     */
    @Bindable
    public TeaserViewModel mGallery;
    @Bindable
    public ImageViewCallbacks mArticle;
    @Bindable
    public ArticleClickCallback mImageInfo;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView countText;

    /**
     * The subclass supplies the views in exactly this parameter order, together with the number of
     * observed local fields, which goes to ViewDataBinding unchanged.
     */
    public InlineImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView titleText,
        LinearLayout container, TextView captionText,
        AppCompatImageView icon,
        SimpleDraweeView photoView,
        FrameLayout frame, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.container = container;
        this.captionText = captionText;
        this.icon = icon;
        this.photoView = photoView;
        this.frame = frame;
        this.countText = countText;
    }

    public static InlineImageGalleryBinding bind(@NonNull View view) {
        // Uses the process-wide default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InlineImageGalleryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding is built, and the cast assumes that binding extends
        // this class.
        return (InlineImageGalleryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.article_inline_image_gallery);
    }

    /**
     * Implemented by the concrete binding, which decides which views react to each variable.
     */
    public abstract void setArticle(@Nullable ImageViewCallbacks Article);

    public abstract void setImageInfo(@Nullable ArticleClickCallback ImageInfo);

    public abstract void setGalleryItem(@Nullable TeaserViewModel GalleryItem);
}
