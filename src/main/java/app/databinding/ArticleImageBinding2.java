/*
 * Declares the view holder for the article image layout: it keeps the container and the two text
 * views of that layout, plus bindable slots for a loaded flag, a content item, media callbacks and
 * a click handler that concrete subclasses store and render. Instances come from the static bind
 * methods.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class ArticleImageBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView captionText;

    @Bindable
    public boolean mLoaded;

    @Bindable
    public ContentItemViewModel mContent;

    @Bindable
    public ImageViewCallbacks mArticleMediaModel;

    @Bindable
    public ArticleClickCallback mClickHandler;

    public ArticleImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView titleText, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.captionText = captionText;
    }

    public abstract void setLoaded(boolean loaded);

    public abstract void setContent(@Nullable ContentItemViewModel content);

    public abstract void setClickHandler(@Nullable ArticleClickCallback clickHandler);

    public static ArticleImageBinding2 bind(@NonNull View view) {
        // Passes DataBindingUtil's default component on to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleImageBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the article_image layout named
        // here.
        return (ArticleImageBinding2) bind(bindingComponent, view, R.layout.article_image);
    }
}
