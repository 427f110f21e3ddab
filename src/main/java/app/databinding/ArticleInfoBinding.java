/*
 * Declares the abstract binding for the article info element layout: it holds three bindable
 * variables and two typed views that a concrete subclass hands in through the constructor.
 * bind(view) fetches the default binding component and passes it to bindWithComponent, which binds
 * the already inflated view against article_info_element and casts the result to this type;
 * setInfoElement and setContentItem are left for the subclass to implement.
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
import content2.ServerContentList;
import de.callemex.android.app.article.view.InfoElementContentView;

public abstract class ArticleInfoBinding extends ViewDataBinding {
    // fields
    @Bindable
    public ServerContentList mInfoElement;
    @Bindable
    public ImageViewCallbacks mPresenter;
    @Bindable
    public ArticleClickCallback mContentItem;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final InfoElementContentView contentView;
    /**
     * The subclass passes in views it has already located in the layout; _localFieldCount tells
     * the base class how many observable objects the subclass will register.
     */
    public ArticleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView1, InfoElementContentView contentView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView1;
        this.contentView = contentView1;
    }
    // methods
    public abstract void setInfoElement(@Nullable ServerContentList InfoElement);

    public abstract void setContentItem(@Nullable ArticleClickCallback ContentItem);

    // static methods
    public static ArticleInfoBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleInfoBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ArticleInfoBinding)bind(bindingComponent, view, de.callemex.MeinKlub.R.layout.article_info_element);
    }
}
