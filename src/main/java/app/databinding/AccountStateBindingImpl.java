/*
 * Binds account_state's views to MyAccountViewModel's three observable fields and sends the three
 * button clicks to AccountInfo. Each setter and onFieldChange only sets dirty bits and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock, registers the current
 * fields, and writes texts and visibility in one group. Click listeners are attached only on a
 * full rebind, and each click reads mAccount at the moment it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.android.app.account.MyAccountViewModel;

/**
 * Dirty bits: 0x1 viewModel.name, 0x2 viewModel.email, 0x4 viewModel.loggedIn, 0x8 account,
 * 0x10 viewModel, 0x20 a full rebind.
 */
public class AccountStateBindingImpl extends AccountStateBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public AccountStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, the root at 0 and the five views at 1 to 5, matching the
        // casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AccountStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observables that executeBindings registers in slots 0
        // to 2.
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2],
                (MaterialButton) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.loginButton.setTag(null);
        this.signupButton.setTag(null);
        this.logoutButton.setTag(null);
        setRootTag(root);
        // The second argument becomes the sourceId that _internalCallbackOnClick switches on: 1
        // login, 2 sign-up, 3 logout.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        // Setting 0x20 makes the first pass fill every view and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 goes to setAccount and 149 (BR.viewModel) goes to setViewModel. Any other id
        // returns false, so the caller knows the variable does not belong to this layout.
        if (13 == variableId) {
            setAccount((AccountInfo) variable);
        } else if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccount(@Nullable AccountInfo account) {
        this.mAccount = account;
        synchronized (this) {
            // Bit 0x8 lies outside both masks in executeBindings, so a new account redraws
            // nothing. The click handler simply reads the new value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MyAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts. The slot maps straight to its bit,
        // for example slot 2 (loggedIn) gives 1 << 2 = 0x4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAccountViewModel viewModel = mViewModel;
        String name = null;
        String email = null;
        boolean loggedIn = false;
        // 0x37 is 0x20|0x10|0x4|0x2|0x1. Any field change, a new view model or a full rebind
        // re-reads all three fields together, so a change to the e-mail alone (0x2) also refreshes
        // the name and the visibilities.
        if ((dirtyFlags & 0x37L) != 0) {
            ObservableField<String> viewModelName = viewModel != null ? viewModel.getName() : null;
            ObservableField<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
            ObservableBoolean viewModelLoggedIn = viewModel != null ? viewModel.getLoggedIn() : null;
            // Each call moves that slot's listener to the current field, or drops it when the
            // field is null, so an earlier view model's fields stop marking bits.
            updateRegistration(0, viewModelName);
            updateRegistration(1, viewModelEmail);
            updateRegistration(2, viewModelLoggedIn);
            name = viewModelName != null ? viewModelName.get() : null;
            email = viewModelEmail != null ? viewModelEmail.get() : null;
            // A missing view model or field counts as logged out, which shows the login and
            // sign-up buttons.
            loggedIn = viewModelLoggedIn != null && viewModelLoggedIn.get();
            // A logged-in user sees who they are and can log out; everyone else logs in or signs up.
            int loggedInVisibility = loggedIn ? View.VISIBLE : View.GONE;
            int loggedOutVisibility = loggedIn ? View.GONE : View.VISIBLE;
            this.nameText.setText(name);
            this.nameText.setVisibility(loggedInVisibility);
            this.emailText.setText(email);
            this.emailText.setVisibility(loggedInVisibility);
            this.logoutButton.setVisibility(loggedInVisibility);
            this.loginButton.setVisibility(loggedOutVisibility);
            this.signupButton.setVisibility(loggedOutVisibility);
        }
        // The three callbacks are fixed objects, so they are only attached on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
            this.signupButton.setOnClickListener(mCallback2);
            this.logoutButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AccountInfo account = mAccount;
        // Before an account is set, clicks are ignored.
        if (account == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                account.login();
                break;
            case 2:
                account.signup();
                break;
            case 3:
                account.logout();
                break;
        }
    }
}
