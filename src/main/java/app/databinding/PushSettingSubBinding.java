/*
 * Abstract binding for the push_setting_sub_layout layout, holding a progress bar, a container and
 * a recycler list. It has three bindable variables, a push settings view model, a list adapter and
 * a linear layout manager, each set through an abstract setter. Static inflate helpers create it
 * from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.MeinKlub.R;
import de.callemex.android.push.viewModel.PushSettingSubViewModel;

public abstract class PushSettingSubBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @Bindable
  public PushSettingSubViewModel mPushSettingViewModel;

  /**
   * The Adapter type is raw, so an adapter with any view holder type can be bound here.
   */
  @Bindable
  public RecyclerView.Adapter mAdapter;

  @Bindable
  public LinearLayoutManager mLayoutManager;

  public PushSettingSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, LinearLayout container, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.container = container;
    this.list = list;
  }

  public abstract void setPushSettingViewModel(@Nullable PushSettingSubViewModel pushSettingViewModel);

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @NonNull
  public static PushSettingSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushSettingSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their usual LayoutInflater meaning: with true the new view is
    // added to root, and with false root only supplies layout parameters.
    return ViewDataBinding.<PushSettingSubBinding>inflateInternal(inflater, R.layout.push_setting_sub_layout, root, attachToRoot, component);
  }
}
