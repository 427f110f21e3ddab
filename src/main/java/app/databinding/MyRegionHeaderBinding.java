/*
 * Abstract binding base for a header layout with a separator view and a custom header view. It
 * holds three bindable variables and declares an abstract setter for each, for concrete subclasses
 * to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import de.callemex.android.app.stage.view.MyRegionHeaderView;
import de.callemex.android.core.myRegion.MyRegionViewModel;

public abstract class MyRegionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final MyRegionHeaderView headerView;

  /**
   * A boxed Boolean, so the variable can be null as well as true or false.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public StageClickCallback mTeam;

  @Bindable
  public MyRegionViewModel mRegionViewModel;

  public MyRegionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, MyRegionHeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.headerView = headerView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTeam(@Nullable StageClickCallback team);

  public abstract void setRegionViewModel(@Nullable MyRegionViewModel regionViewModel);
}
