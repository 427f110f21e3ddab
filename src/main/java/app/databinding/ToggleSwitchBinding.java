/*
 * Concrete binding for a toggle switch row. It sets the switch's checked state from the model's
 * activated LiveData and reports clicks to a settings callback. Two values are observed: the item
 * model at local id 0 and its activated LiveData at local id 1. A change to either sets a bit and
 * requests a rebind. executeBindings re-reads the LiveData, registers it again and sets the
 * checked state; the click listener is attached only on a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToggleSwitchBinding extends app.databinding.SwitchItemBinding implements click.ClickHandler.ClickListener {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @Nullable
  public final android.view.View.OnClickListener mClickListener;

  // dirty flags: 0x1 switchModel, 0x2 switchModel.activated, 0x4 settings, 0x8 full rebind
  public long mDirtyFlags = -1L;
  public ToggleSwitchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding
            .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ToggleSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Two local observable fields: slot 0 for the item model and slot 1 for its activated
    // LiveData.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.SwitchCompat) bindings[0]
        );

    this.toggleSwitch.setTag(null);
    setRootTag(root);
    // listeners
    mClickListener = new click.ClickHandler(this, 1);
    // invalidate flags
    invalidateAll();
  }
  @Override
  public void setSettings(@Nullable app.stage.StageClickCallback Settings) {
    this.mSettings = Settings;
    // Bit 0x4 appears in no mask in executeBindings, so the callback is read only when the switch
    // is clicked.
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setSwitchModel(@Nullable torbetix.TorbeTixItemViewModel SwitchModel) {
    // Observing the new model at slot 0 means a whole-model change sets 0x1 and re-reads its
    // activated LiveData.
    updateRegistration(0, SwitchModel);
    this.mSwitchModel = SwitchModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
      setSettings((app.stage.StageClickCallback) variable);
    }
    else if (149 == variableId) {
      setSwitchModel((torbetix.TorbeTixItemViewModel) variable);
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
        return onSwitchChanged((torbetix.TorbeTixItemViewModel) object, fieldId);
      case 1 :
        // LiveData changes reach this case only while a lifecycle owner is set on the binding.
        // Without one, the switch updates only when the model reports a change or is replaced.
        return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onSwitchChanged(torbetix.TorbeTixItemViewModel SwitchModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * This binding treats field id 0 as a change of the LiveData value and sets 0x2, which the 0xb
   * mask in executeBindings includes.
   */
  public final boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    torbetix.TorbeTixItemViewModel switchModel = mSwitchModel;
    boolean switchModelActivatedGet = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> switchModelActivated = null;

    if ((dirtyFlags & 0xbL) != 0) {
        if (switchModel != null) {
          // read switchModel.activated
          switchModelActivated = switchModel.getActivated();
        }
        // Registering again on each pass follows a LiveData that the model may have replaced, and
        // passing null drops the old registration.
        updateLiveDataRegistration(1, switchModelActivated);

        if (switchModelActivated != null) {
          // read switchModel.activated.getValue()
          switchModelActivatedGet = androidx.databinding.ViewDataBinding.safeUnbox(switchModelActivated.getValue());
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, switchModelActivatedGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Only 0x8 attaches the listener. The constructor's invalidateAll sets 0x8, so the
        // listener is installed on the first pass.
        this.toggleSwitch.setOnClickListener(mClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // localize variables for thread safety
    app.stage.StageClickCallback settings = mSettings;
    torbetix.TorbeTixItemViewModel switchModel = mSwitchModel;

    if (settings != null) {
      // Only the callback is checked for null; a null model is passed on as is.
      settings.onPersonalisationUpdated(switchModel);
    }
  }
}
