/*
 * Binds the license screen: a LinearLayout container, a RecyclerView of licenses and an included
 * app bar layout. Each setter stores its value, sets one dirty bit and requests a rebind, and
 * observed changes on the view model, its item list or the app bar set further bits through
 * onFieldChange. executeBindings then reapplies only the parts whose masks match, pushing items
 * and adapter into the RecyclerView through BindingAdaptersKt before running the app bar's own
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.license.LicenseContainerViewModel;
import de.callemex.android.data.lean.model.BaseModel;
import viewmodel.BindingAdaptersKt;
import viewmodel.ListViewModel;

public class LicenseBinding extends ActivityLicenseBinding {

  @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable public static final SparseIntArray viewIdsMap;

  static {
    // Three binding slots. The root view in slot 0 includes R.layout.appbar, whose binding fills
    // slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0
        , new String[] {"appbar"}
        , new int[] {2}
        , new int[] {R.layout.appbar});
    viewIdsMap = null;
  }

  /**
   * Dirty bits: 0x1 view model, 0x2 item list, 0x4 app bar, 0x8 adapter, 0x10 layout manager, 0x20
   * full rebind. Every bit is set until the constructor's invalidateAll replaces the value.
   */
  public long mDirtyFlags = -1L;

  public LicenseBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
  }

  public LicenseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (AppBarToolbarBinding) bindings[2]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    setContainedBinding(this.contentBinding);
    this.container.setTag(null);
    this.licenseList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x20 lies in both executeBindings masks (0x23 and 0x38), so
      // one pass rebinds the items, the adapter and the layout manager whatever bits were set
      // before.
      mDirtyFlags = 0x20L;
    }
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included app bar also counts, because its bindings run inside this
    // binding's executeBindings.
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (2 == variableId) {
        setAdapter((RecyclerView.Adapter) variable);
      } else if (76 == variableId) {
        setLayoutManager((LinearLayoutManager) variable);
      } else if (149 == variableId) {
        setViewModel((LicenseContainerViewModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LicenseContainerViewModel viewModel) {
    // Moves the slot-0 observer from the previous view model to this one, or drops it on null, so
    // later changes reach onViewModelChanged.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is the view model, 1 its item list
    // and 2 the app bar. A true return means a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((LicenseContainerViewModel) object, fieldId);
      case 1 :
        return onItemsChanged((ObservableArrayList<BaseModel>) object, fieldId);
      case 2 :
        return onAppBarChanged((AppBarToolbarBinding) object, fieldId);
        default:
          return false;
    }
  }
  public final boolean onViewModelChanged(LicenseContainerViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
        }
    }
    return false;
  }
  public final boolean onItemsChanged(ObservableArrayList<BaseModel> ObservableList, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
        }
    }
    return false;
  }
  public final boolean onAppBarChanged(AppBarToolbarBinding contentBinding, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step, so a setter that runs during this pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecyclerView.Adapter adapter = this.adapter;
    LinearLayoutManager layoutManager = this.layoutManager;
    ListViewModel viewModel = this.viewModel;
    ObservableArrayList<BaseModel> viewModelItems = null;

    // Example: a lone setAdapter leaves 0x8. Because 0x8 & 0x23 is 0, the item list is not
    // re-read, but 0x8 & 0x38 is nonzero, so the adapter is reapplied below.
    if ((dirtyFlags & 0x23L) != 0) {

        if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
        }
        // Re-registers slot 1 on the current view model's list, or clears it when the view model
        // is null, so edits to that list call onItemsChanged.
        updateRegistration(1, viewModelItems);
    }
    if ((dirtyFlags & 0x23L) != 0) {

            BindingAdaptersKt.setRecyclerItems(this.licenseList, viewModelItems);
    }
    if ((dirtyFlags & 0x38L) != 0) {

            BindingAdaptersKt.setRecyclerAdapter(this.licenseList, adapter, layoutManager);
    }
    // Runs the included app bar's pending bindings after this binding's own views.
    executeBindingsOn(contentBinding);
  }
}
