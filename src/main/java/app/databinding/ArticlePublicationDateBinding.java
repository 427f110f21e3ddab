/*
 * Abstract binding for the article publication date layout, holding its TextView and a bindable
 * DatedViewModel. A concrete class implements setPublicationDate, and the static bind methods
 * attach a binding to a view already inflated from that layout.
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
import teaser.date.DatedViewModel;

public abstract class ArticlePublicationDateBinding extends ViewDataBinding {
    @Bindable
    public DatedViewModel publicationDate;
    @NonNull
    public final TextView publicationDateView;

    public ArticlePublicationDateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView publicationDateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publicationDateView = publicationDateView;
    }
    public abstract void setPublicationDate(@Nullable DatedViewModel PublicationDate);

    public static ArticlePublicationDateBinding bind(@NonNull View root) {
        // Delegates with the default component from DataBindingUtil, so both bind paths end in the
        // same lookup.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticlePublicationDateBinding bind(@NonNull View root,
        @Nullable Object bindingComponent) {
        // Passing R.layout.article_publication_date selects the binding to create, and the
        // returned binding is cast to this abstract type.
        return (ArticlePublicationDateBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.article_publication_date);
    }

}
