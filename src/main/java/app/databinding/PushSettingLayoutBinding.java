/*
 * Holds the views of the push settings layout: a progress bar, a scroll container, three switches,
 * a status text and a settings list. It adds bindable slots for a view model, an item click
 * listener and an enabled flag. Concrete subclasses implement the three setters, and instances
 * come from the static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.push.PushSettingClickListener;
import de.callemex.MeinKlub.R;
import de.callemex.android.push.viewModel.PushSettingMainViewModel;

public abstract class PushSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SwitchCompat allowSwitch;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final RecyclerView settingsList;

  @Bindable
  public PushSettingMainViewModel mViewModel;

  @Bindable
  public PushSettingClickListener mPushItem;

  @Bindable
  public boolean mEnabled;

  /**
   * Stores each view reference once; the fields are final, so a binding always points at the views
   * it was built with.
   */
  public PushSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, NestedScrollView scrollContainer, SwitchCompat allowSwitch,
      SwitchCompat emailSwitch, TextView statusText, SwitchCompat pushSwitch,
      RecyclerView settingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.allowSwitch = allowSwitch;
    this.emailSwitch = emailSwitch;
    this.statusText = statusText;
    this.pushSwitch = pushSwitch;
    this.settingsList = settingsList;
  }

  public abstract void setViewModel(@Nullable PushSettingMainViewModel viewModel);

  public abstract void setPushItem(@Nullable PushSettingClickListener pushItem);

  public abstract void setEnabled(boolean enabled);

  @NonNull
  public static PushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates push_setting_layout into root, attaching it only when attachToRoot is true, and
    // returns the binding typed to this class.
    return ViewDataBinding.<PushSettingLayoutBinding>inflateInternal(inflater, R.layout.push_setting_layout, root, attachToRoot, component);
  }
}
