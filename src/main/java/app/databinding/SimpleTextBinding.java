/*
 * Declares the abstract binding for a layout whose only held view is titleView. It carries
 * bindable article, section, maxLines, presenter and title values, which a concrete subclass
 * applies through five abstract setters. It has no static bind helper, unlike several other
 * bindings in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

abstract public class SimpleTextBinding extends ViewDataBinding {

    @Bindable
    public ContentItemViewModel article;
    @Bindable
    public ImageViewCallbacks section;
    /**
     * Because this is a primitive, it holds 0 until setMaxLines is called and cannot represent an
     * unset value the way the reference fields can with null.
     */
    @Bindable
    public int maxLines;
    @Bindable
    public ArticleClickCallback presenter;
    @Bindable
    public String title;
    @NonNull
    public final TextView titleView;

    public SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setArticle(@Nullable ContentItemViewModel article);

    public abstract void setMaxLines(int maxLines);

    public abstract void setTitle(@Nullable String title);

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

    public abstract void setSection(@Nullable ImageViewCallbacks section);

}
