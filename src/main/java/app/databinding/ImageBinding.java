/*
 * Holds an image layout's views (a drawee image, its container and a badge) and five bindable
 * variables. It offers no inflate or bind helper of its own. Every setter is abstract and is
 * implemented by the concrete class bound to the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageBinding
        extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatImageView badge;
    @Bindable
    public ContentItemViewModel mItem;
    @Bindable
    public ArticleClickCallback mAspect;
    @Bindable
    public ImageViewCallbacks mViewModel;
    /**
     * Unlike the reference-typed variables, which start as null, mPlaceholder is an int and starts
     * at 0.
     */
    @Bindable
    public int mPlaceholder;
    @Bindable
    public String mImageUrl;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes the observer slots the concrete
     * class may register.
     */
    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           final SimpleDraweeView image, final RelativeLayout container,
                           final AppCompatImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.badge = badge;
    }

    public abstract void setItem(@Nullable ContentItemViewModel item);

    public abstract void setAspect(@Nullable ArticleClickCallback aspect);

    public abstract void setViewModel(
            @Nullable ImageViewCallbacks viewModel);

    public abstract void setPlaceholder(int placeholder);

    public abstract void setImageUrl(@Nullable String imageUrl);
}
