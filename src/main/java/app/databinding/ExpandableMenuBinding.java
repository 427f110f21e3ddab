/*
 * Binds an expandable menu layout to its view model: a title and a progress bar whose visibility
 * follows the load state, a menu list filled with the view model's items through a header adapter,
 * and a label whose click goes to the current menu section. Setters and change callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and redoes only the view updates whose masks they touch. The state field and item
 * list are re-read and re-registered from whichever view model is current on each pass that needs
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import menu.ArticleSummaryItem;
import app.menu.hilt.MenuBindings;
import app.menu.hilt.MenuExpandableListAdapter;
import de.callemex.android.data.lean.model.BaseModel;
import click.ClickHandler;
import de.callemex.android.app.menu.ExpandableMenuViewModel;
import de.callemex.android.app.menu.MenuListView;
import viewmodel.BindingAdapters;
import viewmodel.LoadState;

/**
 * The views and the variables mHeaderItem, mMenuViewModel and mMenuSection live in the base
 * binding. The click listener interface routes the label's clicks back to
 * _internalCallbackOnClick.
 */
public class ExpandableMenuBinding extends MenuFragmentBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final AppCompatTextView labelView;
    @Nullable
    public final View.OnClickListener clickCallback;
    /**
     * Pending-change bits: 1 state field, 2 view model, 4 item list, 8 menu section, 16 header
     * adapter, 32 full rebind. It starts with every bit set, but the constructor's invalidateAll
     * overwrites it with 32.
     */
    public long dirtyFlags = -1L;

    public ExpandableMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five views are mapped from the layout; indices 0 to 4 are cast to the container, label,
        // list, progress bar and title in the other constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewsWithIds));
    }

    public ExpandableMenuBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, ids 0 to 2, used by updateRegistration and
        // onFieldChange.
        super(component, root, 3, (TextView) bindings[4], (FrameLayout) bindings[0], (MenuListView) bindings[2], (ProgressBar) bindings[3]);
        this.titleView.setTag(null);
        this.labelView = (AppCompatTextView) bindings[1];
        this.labelView.setTag(null);
        this.menuContainer.setTag(null);
        this.menuListView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The id given here is ignored in _internalCallbackOnClick, since the label is the only
        // click target.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int titleViewVISIBLEViewGONE;
        ObservableArrayList<BaseModel> list;
        long dirtyFlags2;
        long dirtyFlags3;
        int progressBarVISIBLEViewGONE;
        ObservableField<LoadState> observableField;
        ObservableArrayList<BaseModel> observableArrayList;
        // Flags are read and cleared under the lock, so a change made while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuExpandableListAdapter menuExpandableListAdapter = this.mHeaderItem;
        ExpandableMenuViewModel expandableMenuViewModel = this.mMenuViewModel;
        // 39 is 1|2|4|32. Example: a load-state change sets only bit 1, so 1 & 35 recomputes
        // visibility while 1 & 38 is zero and the item list is left alone.
        if ((39 & dirtyFlags2) != 0) {
            if ((35 & dirtyFlags2) != 0) {
                if (expandableMenuViewModel != null) {
                    observableField = expandableMenuViewModel.getStateField();
                } else {
                    observableField = null;
                }
                // Registering the field as local field 0 makes its later changes arrive in
                // onFieldChange and set bit 1.
                updateRegistration(0, observableField);
                // With no view model or field the state is null, which matches neither case, so
                // both views become GONE (8).
                LoadState loadState = observableField != null ? observableField.get() : null;
                boolean stateLOAD = loadState == LoadState.LOADING;
                boolean stateFAILEDONLINE = loadState == LoadState.FAILED_ONLINE;
                if ((35 & dirtyFlags2) != 0) {
                    if (stateLOAD) {
                        dirtyFlags2 |= 128;
                    } else {
                        dirtyFlags2 |= 64;
                    }
                }
                if ((35 & dirtyFlags2) != 0) {
                    if (stateFAILEDONLINE) {
                        dirtyFlags2 |= 512;
                    } else {
                        dirtyFlags2 |= 256;
                    }
                }
                // The title is shown on an online failure, the progress bar while loading
                titleViewVISIBLEViewGONE = stateFAILEDONLINE ? 0 : 8;
                progressBarVISIBLEViewGONE = stateLOAD ? 0 : 8;
            } else {
                // These are placeholders only: the visibility step below needs the same bits as
                // the branch above, so these values never reach a view.
                titleViewVISIBLEViewGONE = 0;
                progressBarVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags2 & 38) != 0) {
                if (expandableMenuViewModel != null) {
                    observableArrayList = expandableMenuViewModel.getItems();
                } else {
                    observableArrayList = null;
                }
                // Registering the list as local field 2 makes list edits set bit 4, which rebinds
                // only the menu items.
                updateRegistration(2, observableArrayList);
                list = observableArrayList;
                dirtyFlags3 = dirtyFlags2;
            } else {
                dirtyFlags3 = dirtyFlags2;
                list = null;
            }
        } else {
            dirtyFlags3 = dirtyFlags2;
            list = null;
            titleViewVISIBLEViewGONE = 0;
            progressBarVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags3 & 35) != 0) {
            this.titleView.setVisibility(titleViewVISIBLEViewGONE);
            this.progressBar.setVisibility(progressBarVISIBLEViewGONE);
        }
        if ((dirtyFlags3 & 32) != 0) {
            // This is applied only on a full rebind (bit 32), since the callback object is fixed
            // at construction.
            this.labelView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags3 & 48) != 0) {
            // Bit 16 comes from setHeaderItem, so a view-model change alone does not reattach the
            // adapter.
            BindingAdapters.setExpandableAdapter(this.menuListView, menuExpandableListAdapter);
        }
        if ((38 & dirtyFlags3) != 0) {
            MenuBindings.bindMenuItems(this.menuListView, list);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 32 is in every mask, so the next pass redoes all view
            // updates.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    public final boolean onChangeState(ObservableField<LoadState> observableField, int i) {
        // Only field id 0 marks the state dirty; other ids return false, so no rebind is requested
        // for them.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModel(ExpandableMenuViewModel expandableMenuViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeItems(ObservableArrayList<BaseModel> observableArrayList, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Routing follows the local field id given to updateRegistration: 0 state field, 1
                // view model, 2 item list.
                return onChangeState((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModel((ExpandableMenuViewModel) object, fieldId);
            case 2:
                return onChangeItems((ObservableArrayList) object, fieldId);
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, telling the caller this layout has no such variable.
        if (13 == variableId) {
            setMenuSection((ArticleSummaryItem) variable);
        } else if (2 == variableId) {
            setHeaderItem((MenuExpandableListAdapter) variable);
        } else if (149 != variableId) {
            return false;
        } else {
            setMenuViewModel((ExpandableMenuViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMenuSection(@Nullable ArticleSummaryItem menuSection) {
        this.mMenuSection = menuSection;
        synchronized (this) {
            // Bit 8 is in no mask of executeBindings; the section is read only when the label is
            // clicked.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHeaderItem(@Nullable MenuExpandableListAdapter headerItem) {
        this.mHeaderItem = headerItem;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable ExpandableMenuViewModel menuViewModel) {
        // Registering before storing makes notifications from the new view model set bit 2 through
        // onChangeViewModel.
        updateRegistration(1, menuViewModel);
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The section is read at click time; with none set, the click does nothing.
        ArticleSummaryItem articleSummaryItem = this.mMenuSection;
        if (articleSummaryItem != null) {
            articleSummaryItem.onDefaultLinkClick(view);
        }
    }
}
