/*
 * Abstract binding for the article headline layout. It holds the headline TextView and a bindable
 * SettingEntryModel whose setter a concrete class implements, and its static bind methods attach
 * to a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.items.SettingEntryModel;
import de.callemex.MeinKlub.R;

public abstract class ArticleHeadlineBinding extends ViewDataBinding {
    @Bindable
    public SettingEntryModel headline;
    @NonNull
    public final TextView headlineView;

    public ArticleHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView headlineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headlineView = headlineView;
    }
    public abstract void setHeadline(@Nullable SettingEntryModel Headline);

    public static ArticleHeadlineBinding bind(@NonNull View root) {
        // Uses the default binding component from DataBindingUtil when the caller supplies none.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleHeadlineBinding bind(@NonNull View root,
        @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for root, and the result is
        // cast to this abstract type.
        return (ArticleHeadlineBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.article_headline);
    }

}
