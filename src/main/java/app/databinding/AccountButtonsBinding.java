/*
 * Binds a card with a label and three buttons to a MyAccountViewModel and an AccountInfo. Setters
 * and observed fields set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. The view model supplies the
 * label text and a logged-in flag that switches between the content and footer layouts. The
 * buttons forward clicks through ClickHandler instances to whatever AccountInfo is held when the
 * click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.android.app.account.MyAccountViewModel;

public class AccountButtonsBinding extends AccountBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView label;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButton tertiaryButton;
    /**
     * The three listeners are created once in the constructor and attached to the buttons only
     * when executeBindings sees the full-refresh bit 0x10.
     */
    @Nullable
    public final View.OnClickListener tertiaryClickListener;
    @Nullable
    public final View.OnClickListener primaryClickListener;
    @Nullable
    public final View.OnClickListener secondaryClickListener;

    public AccountButtonsBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings collects the tagged views of the layout into seven slots, 0 to 6, which the
        // next constructor casts by index.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AccountButtonsBinding(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Local field count 3 matches ids 0 to 2 used by updateRegistration and onFieldChange:
        // title, loggedIn and the view model. Slots 0, 1 and 4 go to the parent as cardView,
        // contentLayout and footerLayout.
        super(bindingComponent, root, 3, (CardView) bindings[0],
            (LinearLayout) bindings[1], (LinearLayout) bindings[4]);
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.primaryButton = (MaterialButton) bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (MaterialButton) bindings[5];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (MaterialButton) bindings[6];
        this.tertiaryButton.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The number given to each ClickHandler is the sourceId that _internalCallbackOnClick
        // switches on: 1 primary, 2 secondary, 3 tertiary.
        tertiaryClickListener = new ClickHandler(this, 3);
        primaryClickListener = new ClickHandler(this, 1);
        secondaryClickListener = new ClickHandler(this, 2);
        // Sets mDirtyFlags to 0x10, replacing the all-ones field initializer, so the first
        // executeBindings reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing because
            // 0x10 lies in every mask executeBindings tests (0x17, 0x15, 0x16 and 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAccountInfo(@Nullable AccountInfo accountInfo) {
        // Bit 0x8 appears in no mask of executeBindings, so this only stores the object; the click
        // callback reads mAccountInfo at the moment a button is pressed.
        this.mAccountInfo = accountInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MyAccountViewModel viewModel) {
        // Registers the view model under local id 2, so its own change notifications arrive at
        // onViewModelChange.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies in both 0x15 and 0x16, so a new view model refreshes the label and both
            // layout visibilities, but not the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller the variable is not part
        // of this layout.
        if (149 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        } else if (13 == variableId) {
            setAccountInfo((AccountInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; in each handler only fieldId 0
        // marks the binding dirty, and other property ids return false.
        switch (localFieldId) {
            case 0:
                return onTitleChange((ObservableField<String>) object,
                    fieldId);
            case 1:
                return onEnabledChange((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChange((MyAccountViewModel) object,
                    fieldId);
        }
        return false;
    }

    public final boolean onTitleChange(ObservableField<String> Title,
        int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onEnabledChange(ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same bit 0x4 as setViewModel, so a notification from the view model re-reads both
     * its title and logged-in fields.
     */
    public final boolean onViewModelChange(MyAccountViewModel ViewModel,
        int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAccountViewModel viewModel = mViewModel;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        int viewModelLoggedInViewContract = 0;
        int viewModelLoggedInViewLoggedIn = 0;
        ObservableBoolean viewModelLoggedIn = null;
        boolean viewModelLoggedInGet = false;

        if ((dirtyFlags & 0x17L) != 0) {


            // Runs for the title field (0x1), view model (0x4) or full refresh (0x10); for example
            // dirtyFlags 0x2 skips it because only loggedIn changed.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelTitle = viewModel.getName();
                }


                // Re-registering on every pass moves the observer to whichever title field the
                // current view model returns; a null view model leaves the label text null.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.name.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.getLoggedIn();
                }


                // Local id 1 follows the logged-in flag; its changes come back through
                // onEnabledChange as bit 0x2.
                updateRegistration(1, viewModelLoggedIn);


                // With a null view model or null field the flag stays false, which hides the
                // content and shows the footer.
                if (viewModelLoggedIn != null) {
                    // read viewModel.loggedIn.get()
                    viewModelLoggedInGet = viewModelLoggedIn.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelLoggedInGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.loggedIn.get() ? View.VISIBLE : View.GONE
                viewModelLoggedInViewContract = ((viewModelLoggedInGet) ? (View.VISIBLE)
                    : (View.GONE));


                // read viewModel.loggedIn.get() ? View.GONE : View.VISIBLE
                viewModelLoggedInViewLoggedIn = ((viewModelLoggedInGet) ? (View.GONE)
                    : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Logged in: contentLayout VISIBLE, footerLayout GONE. Not logged in: contentLayout
            // GONE, footerLayout VISIBLE.
            this.contentLayout.setVisibility(viewModelLoggedInViewContract);
            this.footerLayout.setVisibility(viewModelLoggedInViewLoggedIn);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter
                .setText(this.label, viewModelTitleGet);
        }
        // The listeners never need replacing, because the click callback looks up the current
        // AccountInfo itself.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.tertiaryButton.setOnClickListener(tertiaryClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        AccountInfo item = null;

        switch (sourceId) {
            case 1: {
                // A null AccountInfo makes the click do nothing; the same check is repeated for
                // the other two buttons.
                item = mAccountInfo;
                boolean itemNotNull = false;
                itemNotNull = (item) != (null);
                if (itemNotNull) {


                    item.onPrimaryButtonClick();
                }
                break;
            }
            case 2: {
                item = mAccountInfo;
                boolean itemNotNull_1 = false;
                itemNotNull_1 = (item) != (null);
                if (itemNotNull_1) {


                    item.onSecondaryButtonClick();
                }
                break;
            }
            case 3: {
                item = mAccountInfo;
                boolean itemNotNull_2 = false;
                itemNotNull_2 = (item) != (null);
                if (itemNotNull_2) {


                    item.onTertiaryButtonClick();
                }
                break;
            }
        }
    }

    // bits of the variables and observed fields changed since the last binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
