/*
 * Declares the binding for the live_message_quotation layout. It exposes no views as fields, only
 * three variables: a quotation element view model, an article click callback and image callbacks.
 * Both static helpers attach to an existing root view, using either the default or a given binding
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import app.tickerview.TickerTextSource;
import app.tickerview.TickerTextViewModel;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageQuotationBinding extends ViewDataBinding {
    @Bindable
    public ModelElementViewModel<TickerTextSource, TickerTextViewModel> mQuotation;
    @Bindable
    public ArticleClickCallback mLeadItem;
    @Bindable
    public ImageViewCallbacks mViewModel;

    public LiveMessageQuotationBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LiveMessageQuotationBinding inflate(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageQuotationBinding bind(@NonNull final View view,
                                                   @Nullable final Object component) {
        // The cast assumes view is the root of live_message_quotation, since the library picks the
        // binding class from that layout id.
        return (LiveMessageQuotationBinding) ViewDataBinding
                .bind(component, view, R.layout.live_message_quotation);
    }

    public abstract void setQuotation(
            @Nullable ModelElementViewModel<TickerTextSource, TickerTextViewModel> quotation);

    public abstract void setLeadItem(@Nullable ArticleClickCallback leadItem);
}
