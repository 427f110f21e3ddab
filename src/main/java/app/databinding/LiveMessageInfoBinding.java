/*
 * Abstract binding for the live message info element layout. It exposes the title and content
 * views and three bindable values, and concrete subclasses implement the setters and the binding
 * pass.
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
import de.callemex.android.app.article.view.InfoElementContentView;
import app.content4.ModelElementViewModel;
import content2.ContentSource;
import content2.ServerContentList;
import app.gallery.ImageViewCallbacks;
import app.article.ArticleClickCallback;

public abstract class LiveMessageInfoBinding extends ViewDataBinding {

    @Bindable
    public ArticleClickCallback mItem;

    /**
     * Only item and message content have abstract setters here; mPresenter has none.
     */
    @Bindable
    public ImageViewCallbacks mPresenter;

    /**
     * The type parameters ContentSource and ServerContentList must match those of
     * setMessageContent below.
     */
    @Bindable
    public ModelElementViewModel<ContentSource, ServerContentList> mMessageContent;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final InfoElementContentView contentView;

    public LiveMessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, InfoElementContentView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
    }

    public abstract void setItem(@Nullable ArticleClickCallback item);

    public abstract void setMessageContent(@Nullable ModelElementViewModel<ContentSource, ServerContentList> messageContent);

    /**
     * Binds an already inflated view with the app-wide default binding component.
     */
    public static LiveMessageInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view has to be the root of the
        // live_message_info_element layout.
        return (LiveMessageInfoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.live_message_info_element);
    }
}
