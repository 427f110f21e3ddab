/*
 * Drives a list dialog from a ListViewModel. Its load state decides whether the main layout, the
 * progress bar and the title are shown, and its observable item list is handed to the
 * RecyclerView. Three objects are observed in local slots: the state field (0), the view model (1)
 * and the item list (2). Their changes set dirty bits 1, 2 and 4, and invalidateAll sets bit 8.
 * executeBindings redoes the state-driven visibility only for mask 11 and the list only for mask
 * 14.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui2.BindingAdapters;
import de.callemex.MeinKlub.R;
import de.callemex.android.data.lean.model.BaseModel;
import viewmodel.ListViewModel;
import viewmodel.LoadState;

public class DialogListBinding
        extends StageBinding {

    @Nullable
    public final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public final static SparseIntArray viewIdSparseArray = new SparseIntArray();

    static {
        viewIdSparseArray.put(R.id.titleDivider, 5);
        viewIdSparseArray.put(R.id.buttonsDivider, 6);
        viewIdSparseArray.put(com.appboy.R.id.title, 7);
        viewIdSparseArray.put(R.id.positiveButton, 8);
        viewIdSparseArray.put(R.id.negativeButton, 9);
        viewIdSparseArray.put(R.id.buttonsUpperGuideline, 10);
        viewIdSparseArray.put(R.id.buttonsStartGuideline, 11);
        viewIdSparseArray.put(R.id.buttonsEndGuideline, 12);
    }

    public long dirtyFlags;

    public DialogListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count: 0 to 4 for tagged views and 5 to 12 for the IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdSparseArray));
    }

    public DialogListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local slots: state field, view model and item list,
        // matching onFieldChange.
        super(bindingComponent, root, 3, (android.view.View) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[12], (androidx.constraintlayout.widget.Guideline) bindings[11], (androidx.constraintlayout.widget.Guideline) bindings[10], (android.widget.FrameLayout) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (android.widget.ProgressBar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[9], (com.google.android.material.button.MaterialButton) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (android.view.View) bindings[5]);
        dirtyFlags = -1;
        // mapBindings has already found these five tagged views, so their tags are cleared.
        containerLayout.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        loadingProgress.setTag(null);
        itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ListViewModel viewModel) {
        // Registers the new model in slot 1. The state field and item list it exposes are
        // registered later, in executeBindings, because they can only be read once the model is
        // known.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taken and cleared under the lock, so any bit set during this pass schedules another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel viewModel = this.mViewModel;
        ObservableArrayList<BaseModel> viewModelItems = null;
        boolean viewModelStateFieldGetStateLOADING = false;
        boolean viewModelStateFieldGetStateLOADINGboolean1 = false;
        boolean viewModelStateFieldGetStateFAILEDONLINE = false;
        ObservableField<LoadState> viewModelStateField = null;
        LoadState viewModelStateFieldGetState = null;
        
        if ((dirtyFlags & 15) != 0L) {
            if ((dirtyFlags & 11) != 0L) {
                if (viewModel != null) {
                    viewModelStateField = viewModel.getStateField();
                }
                // Re-registers slot 0 on every state pass. If the model now returns a different
                // field, or none, the old field stops being observed.
                updateRegistration(0, viewModelStateField);
                if (viewModelStateField != null) {
                    viewModelStateFieldGetState = viewModelStateField.get();
                }
                // With a null model or a null state, every comparison here is false except the !=
                // LOADING one. For example, no view model gives rootLayout true and
                // loadingProgress false.
                viewModelStateFieldGetStateLOADING =(viewModelStateFieldGetState)==(LoadState.LOADING);
                viewModelStateFieldGetStateLOADINGboolean1 =(viewModelStateFieldGetState)!=(LoadState.LOADING);
                viewModelStateFieldGetStateFAILEDONLINE = (viewModelStateFieldGetState) == (LoadState.FAILED_ONLINE);
                
                if ((dirtyFlags & 11L) != 0L) {
                    // Bit 0x40 means the state is not FAILED_ONLINE, and only then does the
                    // FAILED_OFFLINE comparison below run. When FAILED_ONLINE is true the result
                    // is already known.
                    if(viewModelStateFieldGetStateFAILEDONLINE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 14) != 0L) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(2, viewModelItems);
            }
        }
        boolean viewModelStateFieldGetStateFAILEDOFFLINE = false;
        // Worked example: state FAILED_OFFLINE sets 0x40, so this comparison is true. FAILED then
        // becomes true and the title gets View.VISIBLE.
        if ((dirtyFlags & 64) != 0) {
            viewModelStateFieldGetStateFAILEDOFFLINE = (viewModelStateFieldGetState) == (LoadState.FAILED_OFFLINE);
        }
        int viewModelStateFieldGetStateFAILEDViewVISIBLEGONE = 0;
        
        if ((dirtyFlags & 11) != 0L) {
            // The title is shown only when loading failed, online or offline
            boolean viewModelStateFieldGetStateFAILED = viewModelStateFieldGetStateFAILEDONLINE ? true : viewModelStateFieldGetStateFAILEDOFFLINE;
            if ((dirtyFlags & 11L) != 0L) {
                if(viewModelStateFieldGetStateFAILED) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            viewModelStateFieldGetStateFAILEDViewVISIBLEGONE = viewModelStateFieldGetStateFAILED ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 11) != 0) {
            // rootLayout gets true whenever the state is not LOADING, and loadingProgress gets the
            // opposite. So exactly one of the two is passed true.
            BindingAdapters.bindVisibility(this.rootLayout, viewModelStateFieldGetStateLOADINGboolean1);
            this.titleText.setVisibility(viewModelStateFieldGetStateFAILEDViewVISIBLEGONE);
            BindingAdapters.bindVisibility(this.loadingProgress, viewModelStateFieldGetStateLOADING);
        }
        if ((dirtyFlags & 14) != 0) {
            // Runs when the model or its item list changes. viewModelItems is null when there is
            // no model.
            viewmodel.BindingAdapters.setRecyclerItems(this.itemList, viewModelItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-rebind bit. It is part of masks 11, 14 and 15, so every view is
            // rewritten on the next pass.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Property 149 is the only variable this layout accepts; other ids return false.
        if (149 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case number matches the slot passed to updateRegistration. A change on the
                // state field becomes bit 1, on the model bit 2, and on the item list bit 4.
                return onChangeViewModelStateField((ObservableField<LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModel((ListViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelItems((ObservableArrayList<BaseModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelStateField(ObservableField<LoadState> ViewModelStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItems(ObservableArrayList<BaseModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
