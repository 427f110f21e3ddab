/*
 * Abstract binding for the activity_license layout. It holds final references to the app bar
 * include, the container and the license RecyclerView, plus three bindable variables: view model,
 * adapter and layout manager. A concrete subclass fills these variables through the abstract
 * setters. Callers get an instance from inflate, which builds the layout and casts the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.license.LicenseContainerViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityLicenseBinding extends ViewDataBinding {
  @Bindable
  public LicenseContainerViewModel mViewModel;

  @Bindable
  public RecyclerView.Adapter mAdapter;

  @Bindable
  public LinearLayoutManager mLayoutManager;

  @NonNull
  public final AppBarBinding contentBinding;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView licenseList;

  // The three view references are assigned once here and never change. The base class receives the
  // binding component, the root and the number of observable fields it tracks.
  public ActivityLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding contentBinding, LinearLayout container, RecyclerView licenseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    this.container = container;
    this.licenseList = licenseList;
  }

  public abstract void setViewModel(@Nullable LicenseContainerViewModel viewModel);

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is detached, so the caller
    // must add it to a window or view hierarchy itself.
    return (ActivityLicenseBinding)inflateInternal(inflater, R.layout.activity_license, null, false, component);
  }
}
