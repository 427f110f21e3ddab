/*
 * Declares the base binding for the article_info_element_teaser layout. It holds the seven views
 * the layout exposes and three bindable variables that a concrete subclass fills through its
 * setters. Callers get an instance from the static bind methods, which hand an already inflated
 * view to the data-binding library and cast the binding it returns. The view fields are final, so
 * a subclass must pass every view into this constructor. The variables stay null until set and may
 * be replaced at any time.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;

public abstract class ArticleInfoElementTeaserBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final SimpleDraweeView thumbnail;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView subtitle;

    // variables
    @Bindable
    public ContentItemViewModel stage;

    @Bindable
    public ImageViewCallbacks article;

    @Bindable
    public ArticleClickCallback teaserInfo;

    /**
     * The first three arguments go straight to ViewDataBinding; localFieldCount is the number of
     * observable slots the concrete subclass registers.
     */
    public ArticleInfoElementTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image
        , LinearLayout topRow
        , LinearLayout bottomRow
        , SimpleDraweeView thumbnail
        , FrameLayout container
        , TextView headline
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.thumbnail = thumbnail;
        this.container = container;
        this.headline = headline;
        this.subtitle = subtitle;
    }
    public abstract void setStage(@Nullable ContentItemViewModel stage);
    public abstract void setTeaserInfo(@Nullable ArticleClickCallback teaserInfo);
    /**
     * Uses the library's default component, which is null unless one was set through
     * DataBindingUtil.
     */
    public static ArticleInfoElementTeaserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleInfoElementTeaserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the library pick the binding created for this layout, which
        // is what the cast to this type relies on.
        return (ArticleInfoElementTeaserBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.article_info_element_teaser);
    }
}
