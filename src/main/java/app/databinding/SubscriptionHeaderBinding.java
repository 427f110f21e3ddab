/*
 * Binds an e-paper header, made of a title, a message line, an action button and a RecyclerView of
 * issues, to an EPaperViewModel2 and an EpaperActions handler. Setters and observable-field
 * callbacks only set bits in dirtyFlags under a lock and request a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose masks overlap them. The paper
 * model's observable fields (permission state, selected region, items) are re-registered on each
 * relevant pass, so replacing the model moves the observers as well. A click on the action button
 * opens the share sheet when both variables are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.access.PermissionState;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.subscription.Subscription;
import epaper.EpaperActions;
import app.epaper.EPaperViewModel2;
import app.binding2.BindingAdapters;
import app.magazine.model.MagazineSection;
import de.callemex.android.data.lean.model.BaseModel;

public class SubscriptionHeaderBinding extends EPaperBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array; the static block puts header in slot 5 and
     * headerSeparator in slot 6.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout rootLayout4;
    @NonNull
    public final AppCompatImageView actionButton;
    /**
     * Pending-change bits: 0x1 permission state, 0x2 selected region, 0x4 paper model, 0x8 items,
     * 0x10 list model, 0x20 full rebind. 0x40 and 0x80 are set only on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.header, 5);
        viewsWithIds.put(R.id.headerSeparator, 6);
    }

    public SubscriptionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views into an array of 7 slots, which the next constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    public SubscriptionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields this binding registers (ids 0 to 3 in
        // onFieldChange). The casts fix which slot holds which view, so the slot order must match
        // the layout.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (FrameLayout) bindings[6]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
        );
        // Starts with every bit set; invalidateAll below then replaces this value with 0x20.
        this.dirtyFlags = -1;
        // Clears the lookup tags that mapBindings relied on, so the views can carry ordinary tags
        // afterwards.
        this.titleView.setTag(null);
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.actionButton = (AppCompatImageView) bindings[3];
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Forces the first pass to bind every view, including the click listener, which is
        // attached only when 0x20 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x20 alone is enough because every mask tested in
            // executeBindings includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set after the last executeBindings snapshot, means
            // a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 and 149 are the variable ids this layout declares; any other id returns false, so the
        // caller knows the value was not applied.
        boolean variableSet = true;
        if (13 == variableId) {
            setListModel((EpaperActions) variable);
        } else if (149 == variableId) {
            setPaperModel((EPaperViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListModel(@Nullable EpaperActions listModel) {
        this.mListModel = listModel;
        synchronized (this) {
            // The list model is read only at click time; bit 0x10 appears in no mask inside
            // executeBindings.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPaperModel(@Nullable EPaperViewModel2 paperModel) {
        // Moves the observer from the previous paper model to this one under local field id 2, so
        // its later property changes arrive in onChangeViewModel.
        updateRegistration(2, paperModel);
        this.mPaperModel = paperModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are those passed to updateRegistration: 0 permission state, 1 selected
        // region, 2 paper model, 3 items.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderState((ObservableField<PermissionState>) object, fieldId);
            case 1:
                return onChangeHeaderName((ObservableField<MagazineSection>) object, fieldId);
            case 2:
                return onChangeViewModel((EPaperViewModel2) object, fieldId);
            case 3:
                return onChangeItems((ObservableArrayList<BaseModel>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 is the generated BR id for any property change
    public final boolean onChangeHeaderState(ObservableField<PermissionState> HeaderState, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind; any other property id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHeaderName(ObservableField<MagazineSection> HeaderName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(EPaperViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItems(ObservableArrayList<BaseModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives while the views
        // are being updated sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EPaperViewModel2 paperModel = this.mPaperModel;
        int headerVisibility = 0;
        PermissionState headerState = null;
        String sectionName = null;
        ObservableArrayList<BaseModel> items = null;
        Subscription subscription = null;
        String paperName = null;

        // 0x2f covers every bit that needs values read from the paper model: 0x1, 0x2, 0x4, 0x8
        // and the full-rebind bit 0x20.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x24 means the paper model was replaced or changed (0x4), or a full rebind is
            // pending (0x20).
            if ((dirtyFlags & 0x24L) != 0) {
                boolean paperModelLoading = false;
                if (paperModel != null) {
                    paperModelLoading = paperModel.isLoading();
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    if (paperModelLoading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Example: isLoading() true shows the action button and the message view; false,
                // or a null model, hides both with GONE.
                headerVisibility = paperModelLoading ? View.VISIBLE : View.GONE;
            }

            // 0x2d = 0x20 | 0x8 | 0x4 | 0x1, so a permission-state or items change also re-reads
            // the subscription, name and items, because bindIssues takes all of them together.
            if ((dirtyFlags & 0x2dL) != 0) {
                ObservableField<PermissionState> headerStateField = null;
                if (paperModel != null) {
                    headerStateField = paperModel.getPermissionState();
                    subscription = paperModel.getSubscription();
                    paperName = paperModel.getName();
                    items = paperModel.getItems();
                }
                // Re-registering on every pass detaches observers from fields of a replaced model;
                // passing null just drops the registration.
                updateRegistration(0, headerStateField);
                updateRegistration(3, items);
                // A null model or a null field leaves headerState null, and bindIssues receives it
                // as is.
                headerState = headerStateField != null ? headerStateField.get() : null;
            }

            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<MagazineSection> headerNameField = null;
                if (paperModel != null) {
                    headerNameField = paperModel.getSelectedRegion();
                }
                updateRegistration(1, headerNameField);

                MagazineSection headerName = null;
                if (headerNameField != null) {
                    headerName = headerNameField.get();
                }
                // A region field that holds null gives a null section name, which leaves the
                // message view empty.
                if (headerName != null) {
                    sectionName = headerName.getName();
                }
            }
        }
        // paperName is read only under 0x2d, and every 0x24 pass is also a 0x2d pass, so the title
        // is always set from a fresh read. Example: with only 0x4 pending, both blocks run.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, paperName);
            this.actionButton.setVisibility(headerVisibility);
            this.messageView.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind and later
            // passes skip it.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            BindingAdapters.bindIssues(this.recyclerView, items, subscription, headerState, paperName);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.messageView.setText(sectionName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        EpaperActions listModel = this.mListModel;
        EPaperViewModel2 paperModel = this.mPaperModel;

        // Nothing happens unless both variables are set; the share sheet receives the clicked view
        // and the paper model's id.
        boolean listModelJavaLangObjectNull = (listModel) != (null);
        boolean paperModelJavaLangObjectNull = (paperModel) != (null);
        if (listModelJavaLangObjectNull && paperModelJavaLangObjectNull) {
            listModel.showShareSheet(callbackArg0, paperModel.getId());
        }
    }
}
