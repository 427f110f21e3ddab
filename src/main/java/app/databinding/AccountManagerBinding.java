/*
 * Binds an account card with manage, logout and switch buttons to an AccountInfo held in this
 * binding. The constructor casts the mapped views, clears their tags, creates three
 * OnClickListener objects that call back into this object with ids 1 to 3, and then marks
 * everything dirty. executeBindings attaches those listeners only on a full invalidation.
 * _internalCallbackOnClick reads the current accountInfo when a click happens, so replacing the
 * account needs no new listeners. A long bit mask, guarded by this object's monitor, records which
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import callback.OnClickListener;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public class AccountManagerBinding extends AccountBinding2 implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Index 4 of the bindings array is filled by looking up this view id, and super receives
        // it as the LinearLayout argument.
        viewIds.put(R.id.account_manager_container, 4);
    }

    // views
    @NonNull
    public final MaterialButton manageButton;
    @NonNull
    public final MaterialButton logoutButton;
    @NonNull
    public final MaterialButton switchButton;
    // listeners
    @Nullable
    public final View.OnClickListener secondaryClickListener;
    @Nullable
    public final View.OnClickListener tertiaryClickListener;
    @Nullable
    public final View.OnClickListener primaryClickListener;
    @Nullable
    private AccountInfo accountInfo;
    /**
     * Bit 1 marks a view-model change, bit 2 a new accountInfo and bit 4 a full invalidation.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the mask with
     * 4.
     */
    public long dirtyFlags = -1;

    public AccountManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five binding slots, indices 0 to 4, which matches the highest index read in
        // the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    public AccountManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the one that onFieldChange
        // routes to onViewModelChanged.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (CardView) bindings[0]
        );
        // setTag(null) removes the tags from the captured views once they have been mapped into
        // the bindings array.
        this.cardView.setTag(null);
        this.manageButton = (MaterialButton) bindings[1];
        this.manageButton.setTag(null);
        this.logoutButton = (MaterialButton) bindings[2];
        this.logoutButton.setTag(null);
        this.switchButton = (MaterialButton) bindings[3];
        this.switchButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new OnClickListener(this, 2);
        this.tertiaryClickListener = new OnClickListener(this, 3);
        this.primaryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 1 and 2 are replaced; executeBindings
            // only tests bit 4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 13 or 149 returns false, which tells the caller this binding has no
        // such variable.
        if (13 == variableId) {
            setAccountInfo((AccountInfo) variable);
        } else if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccountInfo(@Nullable AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        synchronized (this) {
            // Sets bit 2 and requests a rebind, but executeBindings does not act on bit 2. The new
            // value takes effect because click handling reads the field directly.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MyAccountViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MyAccountViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(MyAccountViewModel ViewModel, int fieldId) {
        // Only property id 0 counts as a change; any other fieldId returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during binding leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full invalidation attaches the listeners, which are fixed objects that never need
        // replacing. For example, after setAccountInfo the mask is 2, 2 & 4 is 0, and this block
        // is skipped.
        if ((dirtyFlags & 4) != 0) {

            this.manageButton.setOnClickListener(this.primaryClickListener);
            this.logoutButton.setOnClickListener(this.secondaryClickListener);
            this.switchButton.setOnClickListener(this.tertiaryClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copies the field once, so the null check and the call act on the same object. With a
        // null accountInfo every click is ignored.
        AccountInfo accountInfo = this.accountInfo;
        // accountInfo != null
        boolean accountInfoJavaLangObjectNull = false;


        accountInfoJavaLangObjectNull = (accountInfo) != (null);
        switch (sourceId) {
            case 2: {
                // accountInfo != null
                if (accountInfoJavaLangObjectNull) {


                    accountInfo.onLogoutClicked();
                }
                break;
            }
            case 3: {
                // accountInfo != null
                if (accountInfoJavaLangObjectNull) {


                    accountInfo.onSwitchClicked();
                }
                break;
            }
            case 1: {
                // accountInfo != null
                if (accountInfoJavaLangObjectNull) {


                    accountInfo.onManageClicked();
                }
                break;
            }
        }
    }
}
