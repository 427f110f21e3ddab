/*
 * Declares the toolbar and progress bar of the region screen's layout and four bindable variables,
 * and looks up the binding of a view that is already inflated. The setters for view model,
 * listener, presenter and flag are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.stage2.StageViewFactory;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.myRegion.MyRegionViewModel;

public abstract class MyRegionBinding extends ViewDataBinding {
  @NonNull
  public final MyRegionHeaderBinding toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  public MyRegionViewModel mViewModel;

  @Bindable
  public StageClickCallback mListener;

  @Bindable
  public StageViewFactory mPresenter;

  /**
   * A boxed Boolean, so the variable can be null as well as true or false.
   */
  @Bindable
  public Boolean mFlag;

  public MyRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRegionHeaderBinding toolbar, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable MyRegionViewModel viewModel);

  public abstract void setListener(@Nullable StageClickCallback listener);

  public abstract void setPresenter(@Nullable StageViewFactory presenter);

  public abstract void setFlag(@Nullable Boolean flag);

  /**
   * Uses the app-wide default binding component and delegates to the two-argument form.
   */
  public static MyRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRegionBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only if the view was inflated from R.layout.widget_my_region, the layout id
    // this call binds against.
    return (MyRegionBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.widget_my_region);
  }
}
