/*
 * Holds a typed reference to a layout with a single SwitchCompat, plus @Bindable slots for a
 * TorbeTixItemViewModel and a StageClickCallback. These are filled through the two abstract
 * setters. No bind or inflate helper is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.stage.StageClickCallback;
import torbetix.TorbeTixItemViewModel;

public abstract class SwitchItemBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat toggleSwitch;

  @Bindable
  public TorbeTixItemViewModel mSwitchModel;

  @Bindable
  public StageClickCallback mSettings;

  public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
  }

  public abstract void setSwitchModel(@Nullable TorbeTixItemViewModel switchModel);

  public abstract void setSettings(@Nullable StageClickCallback settings);

}
