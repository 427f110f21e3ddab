/*
 * Declares the abstract binding for the lead_element_instagram layout. It holds that layout's
 * views, including a nested ItemTextBinding for the action bar, along with bindable viewModel,
 * presenter and leadPresenter values that a concrete subclass turns into view state. Abstract
 * setters are declared for presenter and viewModel. bind attaches to an already inflated view
 * through the library's default component, and the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.instagram.InstagramPostLeadElementViewModel;

abstract public class InstagramLeadElementBinding extends ViewDataBinding {

    @Bindable
    public InstagramPostLeadElementViewModel viewModel;
    @Bindable
    public ImageViewCallbacks leadPresenter;
    @Bindable
    public ArticleClickCallback presenter;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TextView dateView;
    /**
     * This is a nested binding for an included layout rather than a plain view, so its variables
     * are set on that object.
     */
    @NonNull
    public final ItemTextBinding actionBar;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views arrive already found, so nothing is looked up here.
     */
    public InstagramLeadElementBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleView, LinearLayout footer, TextView captionView, SimpleDraweeView imageView, TextView dateView, ItemTextBinding actionBar, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.footer = footer;
        this.captionView = captionView;
        this.imageView = imageView;
        this.dateView = dateView;
        this.actionBar = actionBar;
        this.progressBar = progressBar;
    }

    public static InstagramLeadElementBinding bind(@NonNull View view) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
        // when none was set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InstagramLeadElementBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds against lead_element_instagram and casts the result to this abstract type; the
        // library picks the concrete class from that layout id.
        return (InstagramLeadElementBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.lead_element_instagram);
    }

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

    public abstract void setViewModel(@Nullable InstagramPostLeadElementViewModel viewModel);

}
