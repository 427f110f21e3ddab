/*
 * Abstract binding for the lead image element layout. It holds the layout's lead, title and
 * subtitle views and four bindable values, and leaves the setters, the recording of changes and
 * the updating of views to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import app.content.ImageItem;
import app.gallery.ImageViewCallbacks;
import app.article.ArticleClickCallback;

public abstract class LeadElementImageBinding extends ViewDataBinding {

    @Bindable
    public ArticleClickCallback mItem;

    @Bindable
    public boolean mLeadVisible;

    @Bindable
    public ImageItem mLeadItem;

    /**
     * Unlike the other three bindable fields, mPresenter has no abstract setter in this class.
     */
    @Bindable
    public ImageViewCallbacks mPresenter;

    @NonNull
    public final LeadElementLayout leadLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public LeadElementImageBinding(Object _bindingComponent, View _root, int _localFieldCount, LeadElementLayout leadLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadLayout = leadLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(@Nullable ArticleClickCallback item);

    public abstract void setLeadVisible(boolean leadVisible);

    public abstract void setLeadItem(@Nullable ImageItem leadItem);

    /**
     * Binds an already inflated view with the app-wide default binding component.
     */
    public static LeadElementImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LeadElementImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view has to be the root of the
        // lead_element_image layout.
        return (LeadElementImageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.lead_element_image);
    }
}
