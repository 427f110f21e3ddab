/*
 * Abstract base for an account screen binding that holds nine bound views, from the signed-in and
 * logged-out layouts to the loading and content frames, plus a view model and an AccountInfo
 * variable; storing those variables is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountInfo;
import de.callemex.android.app.account.MyAccountViewModel;

public abstract class MyAccountBinding4 extends ViewDataBinding {
    /**
     * Bindable, so a subclass setter can raise a change notification for it; both variables stay
     * null until set.
     */
    @Bindable
    public de.callemex.android.app.account.MyAccountViewModel mViewModel;
    @Bindable
    public AccountInfo mAccountInfo;

    @NonNull
    public final LinearLayout accountContainer;
    @NonNull
    public final LinearLayout signedInLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout loggedOutLayout;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final FrameLayout loadingFrame;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Views arrive already resolved from the inflated layout, and _localFieldCount tells the base
     * class how many observed slots to reserve.
     */
    public MyAccountBinding4(Object _bindingComponent, View _root, int _localFieldCount
         , LinearLayout accountContainer, LinearLayout signedInLayout, TextView nameText, LinearLayout loggedOutLayout, TextView loginText, FrameLayout loadingFrame, TextView emailText, TextView balanceText, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountContainer = accountContainer;
        this.signedInLayout = signedInLayout;
        this.nameText = nameText;
        this.loggedOutLayout = loggedOutLayout;
        this.loginText = loginText;
        this.loadingFrame = loadingFrame;
        this.emailText = emailText;
        this.balanceText = balanceText;
        this.contentFrame = contentFrame;
    }
    /**
     * Left to subclasses, which decide how each value reaches the views.
     */
    public abstract void setViewModel(@Nullable de.callemex.android.app.account.MyAccountViewModel viewModel);
    public abstract void setAccountInfo(@Nullable AccountInfo accountInfo);
}
