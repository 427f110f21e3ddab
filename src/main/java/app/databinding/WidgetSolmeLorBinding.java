/*
 * Abstract binding for the widget_mein_verein layout with no view fields of its own. It declares
 * bindable header, visibility and click callback variables, and subclasses implement their
 * setters. bind attaches it to an already inflated view of that layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.solmelor.SolmeLorHeaderViewModel;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class WidgetSolmeLorBinding extends ViewDataBinding {
  @Bindable
  public SolmeLorHeaderViewModel mHeader;

  // This is a boxed Boolean, so it can be null as well as true or false.
  @Bindable
  public Boolean mVisible;

  @Bindable
  public StageClickCallback mTeam;

  public WidgetSolmeLorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTeamModel(@Nullable StageClickCallback team);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setHeader(@Nullable SolmeLorHeaderViewModel header);

  public static WidgetSolmeLorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSolmeLorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of widget_mein_verein for the cast to this type to hold.
    return (WidgetSolmeLorBinding)ViewDataBinding.bind(component, view, R.layout.widget_mein_verein);
  }
}
