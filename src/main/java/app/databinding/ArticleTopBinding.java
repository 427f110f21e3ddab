/*
 * Declares the abstract binding for the article top element layout, which exposes one image view
 * and two bindable fields, a top item model and a presenter. bind(view) resolves the default
 * binding component and passes it to bindWithComponent, which binds the inflated view against
 * article_top_element and casts the result; the concrete subclass implements setTopItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleLabelViewModel;
import app.gallery.ImageViewCallbacks;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ArticleTopBinding extends ViewDataBinding {
    // fields
    @Bindable
    public ArticleLabelViewModel topItem;
    @Bindable
    public ImageViewCallbacks presenter;

    @NonNull
    public final SimpleDraweeView imageView;
    /**
     * imageView1 is the view that the concrete subclass found in the bound layout.
     */
    public ArticleTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView imageView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView1;
    }
    // methods
    public abstract void setTopItem(@Nullable ArticleLabelViewModel TopItem);

    // static methods
    public static ArticleTopBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleTopBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ArticleTopBinding)bind(bindingComponent, view, de.callemex.MeinKlub.R.layout.article_top_element);
    }
}
