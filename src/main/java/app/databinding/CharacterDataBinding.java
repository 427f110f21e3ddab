/*
 * Holds the title text view of the article character layout and two bindable variables, a
 * SpannableContentViewModel and an ArticleClickCallback, and leaves their setters to a concrete
 * subclass. The static inflate methods bind an existing view against
 * R.layout.article_character_data rather than creating views. The one-argument form supplies the
 * default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.article.spans.SpannableContentViewModel;
import de.callemex.MeinKlub.R;

public abstract class CharacterDataBinding extends ViewDataBinding  {

    // variables
    @Bindable
    public SpannableContentViewModel mCharacter;
    @Bindable
    public ArticleClickCallback mStyle;
    // views
    @NonNull
    public final AppCompatTextView titleView;


    /**
     * Stores the title view once. The field is final, so the binding points at the same view for
     * its whole lifetime.
     */
    public CharacterDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public static CharacterDataBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent
            ());
    }

    @Deprecated
    public static CharacterDataBinding inflate(@NonNull View view,
            @Nullable java.lang.Object component) {
        return (CharacterDataBinding) ViewDataBinding.bind(component, view, R.layout.article_character_data);
    }

    public abstract void setCharacter(@Nullable SpannableContentViewModel character);

    public abstract void setStyle(@Nullable ArticleClickCallback style);
}
