/*
 * Abstract binding base for the team-selected header layout, with a separator and a custom header
 * view and three bindable variables set through abstract setters. The static bind methods attach a
 * binding to a view that was already inflated. The one-argument form supplies DataBindingUtil's
 * default component to the two-argument form.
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
import de.callemex.android.app.stage.view.SolmeLorHeaderView;

public abstract class SolmeLorTeamSelectedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final SolmeLorHeaderView headerView;

  /**
   * A boxed Boolean, so the variable can be null as well as true or false.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public StageClickCallback mTeam;

  @Bindable
  public SolmeLorHeaderViewModel mSelectedTeam;

  public SolmeLorTeamSelectedHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View separator, SolmeLorHeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.headerView = headerView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTeam(@Nullable StageClickCallback team);

  public abstract void setSelectedTeam(@Nullable SolmeLorHeaderViewModel selectedTeam);

  public static SolmeLorTeamSelectedHeaderBinding bind(@NonNull View view) {
    // getDefaultComponent returns null when no application-wide component has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SolmeLorTeamSelectedHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds through ViewDataBinding with the mein_verein_team_selected_header layout id, so the
    // view must come from that layout. The cast relies on the returned binding being this type.
    return (SolmeLorTeamSelectedHeaderBinding)bind(component, view, R.layout.mein_verein_team_selected_header);
  }
}
