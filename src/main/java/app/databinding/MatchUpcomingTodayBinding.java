/*
 * Declares the views and bindable variables of the upcoming-match layout (club model, match model
 * and title) and static bind methods that attach a binding to a view already inflated from that
 * layout. Subclasses implement the three setters and update the views from those variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;

public abstract class MatchUpcomingTodayBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bottomLogo;

  @NonNull
  public final AppCompatTextView departure;

  @NonNull
  public final SimpleDraweeView logo;

  @Nullable
  public final AppCompatTextView matchTime;

  @NonNull
  public final AppCompatTextView opponent;

  @Nullable
  public final AppCompatTextView stadium;

  @Nullable
  public final AppCompatTextView stageName;

  @Nullable
  public final AppCompatTextView status;

  @NonNull
  public final View topLine;

  @NonNull
  public final View verticalLine;

  @Nullable
  public final AppCompatTextView infoText;

  @Bindable
  public StageClickCallback mClubModel;

  @Bindable
  public MatchViewState mMatchModel;

  @Bindable
  public String mTitle;

  /**
   * Only stores the views it receives; _localFieldCount goes to ViewDataBinding as the number of
   * observable slots.
   */
  public MatchUpcomingTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bottomLogo, AppCompatTextView departure, SimpleDraweeView logo,
      AppCompatTextView matchTime, AppCompatTextView opponent, AppCompatTextView stadium,
      AppCompatTextView stageName, AppCompatTextView status, View topLine, View verticalLine,
      AppCompatTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLogo = bottomLogo;
    this.departure = departure;
    this.logo = logo;
    this.matchTime = matchTime;
    this.opponent = opponent;
    this.stadium = stadium;
    this.stageName = stageName;
    this.status = status;
    this.topLine = topLine;
    this.verticalLine = verticalLine;
    this.infoText = infoText;
  }

  public abstract void setClubModel(@Nullable StageClickCallback clubModel);

  public abstract void setMatchModel(@Nullable MatchViewState matchModel);

  public abstract void setTitle(@Nullable String title);

  public static MatchUpcomingTodayBinding bind(@NonNull View view) {
    // Uses the application's default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchUpcomingTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so that ViewDataBinding.bind
    // returns a binding of this type for that layout id.
    return (MatchUpcomingTodayBinding)ViewDataBinding.bind(component, view, R.layout.mein_verein_match_upcoming_today);
  }
}
