/*
 * Abstract binding for a layout holding one kicker TextView; a concrete subclass implements
 * setKicker and performs the view updates. The bind helpers attach to an already inflated view,
 * using the default component unless one is given.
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

public abstract class ArticleKickerBinding extends ViewDataBinding{
    @NonNull
    public final TextView kickerView;
    @Bindable
    public SettingEntryModel kicker;
    public ArticleKickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView kickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kickerView = kickerView;
    }
    public abstract void setKicker(@Nullable SettingEntryModel kicker);
    public static ArticleKickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleKickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from article_kicker; ViewDataBinding.bind picks
        // the concrete class for that layout.
        return (ArticleKickerBinding)ViewDataBinding.bind(component, view, R.layout.article_kicker);
    }
}
