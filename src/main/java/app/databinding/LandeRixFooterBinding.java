/*
 * Abstract binding for a footer layout with an action button between a start container and an end
 * container. It is bound to an ArticleElementHolder and an ArticleClickCallback through abstract
 * setters. The static bind methods wrap an already inflated view and resolve the binding class
 * from the layout resource id they pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import app.content4.ArticleElementHolder;
import de.callemex.MeinKlub.R;

public abstract class LandeRixFooterBinding extends ViewDataBinding {
    @Bindable
    public ArticleElementHolder mFooter;
    @Bindable
    public ArticleClickCallback mItem;
    @NonNull
    public final MaterialButton footerAction;
    @NonNull
    public final FrameLayout footerEndContainer;
    @NonNull
    public final FrameLayout footerStartContainer;

    public abstract void setFooter(@Nullable ArticleElementHolder footer);

    public abstract void setItem(@Nullable ArticleClickCallback item);

    /**
     * The button comes before the start and end containers here, so subclasses must pass views in
     * exactly this positional order.
     */
    public LandeRixFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton footerAction, FrameLayout footerStartContainer, FrameLayout footerEndContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerAction = footerAction;
        this.footerStartContainer = footerStartContainer;
        this.footerEndContainer = footerEndContainer;
    }

    /**
     * Delegates to the two-argument form with the default component.
     */
    public static LandeRixFooterBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandeRixFooterBinding bind(@NonNull View v, @Nullable Object component) {
        // Binds against R.layout.live_messages_footer; if the view's binding is a different class,
        // the cast throws ClassCastException.
        return (LandeRixFooterBinding) ViewDataBinding.bind(component, v, R.layout.live_messages_footer);
    }
}
