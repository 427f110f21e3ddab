/*
 * Abstract data-binding class for the article_author layout. It holds the name TextView and a
 * bindable author model, and a concrete subclass applies the model through setAuthor.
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
import app.settings.items.SettingEntryModel;

public abstract class ArticleAuthorBinding extends ViewDataBinding {

    @Bindable
    public SettingEntryModel mAuthor;
    @NonNull
    public final TextView nameView;

    public ArticleAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameView = nameView;
    }

    public abstract void setAuthor(@Nullable SettingEntryModel author);


    /**
     * Binds an already inflated view rather than inflating a new one, using the app-wide default
     * binding component.
     */
    @NonNull
    public static ArticleAuthorBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleAuthorBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        // Delegates to the library's layout-id lookup for article_author and casts the result to
        // this type.
        return (ArticleAuthorBinding) bind(bindingComponent, view, R.layout.article_author);
    }

}
