/*
 * Concrete binding for the my-region widget layout. It maps eight views and keeps four bindable
 * variables. The header is rendered through BindingAdapters.bindRubricHeader, and action-button
 * clicks are routed to the team callback. Setters store a value, set a bit in dirtyFlags3 and
 * request a rebind; executeBindings then takes and clears those bits under the same lock and
 * updates only the affected views. The view model is also observed in local slot 0, so its own
 * notifications feed the same bits through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.myRegion.MyRegionViewModel;

public class MyRegionBinding5 extends MyRegionBinding4 implements de.callemex.MeinKlub.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts3 = null;

  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    // Slots 3 to 7 hold views found by id. Slots 0 to 2 are the tagged root, header view and
    // action button.
    idIndexMap.put(R.id.divider, 3);
    idIndexMap.put(R.id.widget_background, 4);
    idIndexMap.put(R.id.logo_image, 5);
    idIndexMap.put(R.id.no_region_selected, 6);
    idIndexMap.put(R.id.bottomSpace, 7);
  }

  /**
   * Bits: 0x1 view model, 0x4 team, 0x8 selected, 0x10 full invalidation. It starts with all bits
   * set, so the binding counts as pending before invalidateAll runs.
   */
  public long dirtyFlags3 = -1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

  @Nullable
  public final android.view.View.OnClickListener clickListener;

  public MyRegionBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts3, idIndexMap));
  }

  public MyRegionBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    super(bindingComponent, root, 1
        , (android.widget.Space) bindings[7]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.Button) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (de.callemex.android.app.stage.view.MyRegionHeaderView) bindings[1]
        );
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.actionButton.setTag(null);
    this.headerView2.setTag(null);
    setRootTag(root);
    // Listener with source id 1, whose clicks reach onCallbackClick. It is created once and
    // attached to the button only in executeBindings.
    clickListener = new de.callemex.MeinKlub.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags3 = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags3 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown variable id returns false so the caller can tell the value was not consumed. A
    // value of the wrong type throws ClassCastException at the cast.
    if (136 == variableId) {
      setTitle((String) variable);
    }
    else if (13 == variableId) {
      setTeam((StageClickCallback) variable);
    }
    else if (149 == variableId) {
      setViewModel((MyRegionViewModel) variable);
    }
    else if (89 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTeam(@Nullable StageClickCallback Stage) {
    this.mTeam = Stage;
    synchronized(this) {
      dirtyFlags3 |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    // The selected value is stored in the mSelected field, which executeBindings reads back.
    this.mSelected = Selected;
    synchronized(this) {
      dirtyFlags3 |= 0x8L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    // Only stores the title. No dirty bit is set and no rebind is requested, and executeBindings
    // reads nothing from it.
    this.mTitle = Title;
  }

  @Override
  public void setViewModel(@Nullable MyRegionViewModel ViewModel) {
    // Moves observation in slot 0 from the previous view model to this one, so later notifications
    // from it reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags3 |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markViewModelChanged((MyRegionViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean markViewModelChanged(MyRegionViewModel object, int fieldId) {
    // Field id 0 stands for a change to the whole object. Other field ids return false and so
    // schedule no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags3 |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags3;
      // Copying and clearing the flags inside the lock means a setter running during this pass
      // sets fresh bits for the next pass instead of being lost.
      this.dirtyFlags3 = 0;
    }
    StageClickCallback stageClickCallback = this.mTeam;
    de.callemex.android.core.myRegion.MyRegionViewModel viewModel = this.mViewModel;
    boolean selectedPinned = false;
    boolean androidSafeUnboxPinned = false;
    if ((dirtyFlags & 0x1dL) != 0) {
      // safeUnbox maps a null mSelected to false.
      androidSafeUnboxPinned = androidx.databinding.ViewDataBinding.safeUnbox(mSelected);

        selectedPinned = androidSafeUnboxPinned;
    }
    // 0x10 is set only by invalidateAll, so the listener is attached on full passes. For example,
    // after setSelected(true) the flags are 0x8, which passes the 0x1d check below but not this
    // one.
    if ((dirtyFlags & 0x10L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      app.ui2.BindingAdapters.bindRubricHeader(this.headerView2, viewModel, stageClickCallback, selectedPinned);
    }
  }

  // Forwards clicks on the action button to the stage callback
  @Override
  public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
    // localize instance for thread safety
    final StageClickCallback stage = this.mTeam;

    boolean stageJavaLangObjectNull = false;
    // With no team set, the click is dropped. sourceId is not consulted because only listener 1
    // exists.
    stageJavaLangObjectNull = (stage) != (null);
    if (stageJavaLangObjectNull) {


      stage.onVideoClick(callbackArg_0);
    }
  }
}
