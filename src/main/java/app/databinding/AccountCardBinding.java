/*
 * Holds the views of an account card (a card, an action button and a content layout) together with
 * two bindable variables: an account view model and an AccountInfo view state. Subclasses supply
 * setViewState and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

public abstract class AccountCardBinding extends ViewDataBinding {

    @Bindable
    public MyAccountViewModel accountViewModel;

    @Bindable
    public AccountInfo viewState;

    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout contentLayout;

    public AccountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView,
            MaterialButton actionButton, LinearLayout contentLayout) {
        // The local field count sizes the superclass's table of observed fields; the views are
        // stored only after that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewState(@Nullable AccountInfo viewState);
}
