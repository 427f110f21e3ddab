/*
 * Holds typed references to the views of the mein_verein_match_upcoming layout: two image views,
 * date, time and team-name text views, and two plain views. It also keeps @Bindable slots for a
 * click callback, a match view state and a title string. A caller binds an inflated view and then
 * sets the three variables through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;
import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;

public abstract class SolmeLorMatchUpcomingBinding extends ViewDataBinding {

  /**
   * SimpleDraweeView comes from the Fresco image library, which loads an image into the view from
   * a URI.
   */
  @NonNull
  public final SimpleDraweeView logoView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final SimpleDraweeView teamLogoView;

  @NonNull
  public final AppCompatTextView teamNameView;

  /**
   * divider and separator are typed only as View, so through these fields they can be shown,
   * hidden or laid out, but not given content.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @Bindable
  public StageClickCallback mTeaserModel;

  @Bindable
  public MatchViewState mMatchItem;

  @Bindable
  public String mTitle;

  public SolmeLorMatchUpcomingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView logoView, AppCompatTextView dateView,
      AppCompatTextView timeView, SimpleDraweeView teamLogoView,
      AppCompatTextView teamNameView, View divider, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.teamLogoView = teamLogoView;
    this.teamNameView = teamNameView;
    this.divider = divider;
    this.separator = separator;
  }

  public abstract void setTeaserModel(@Nullable StageClickCallback teaserModel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setMatchItem(@Nullable MatchViewState matchItem);

  public static SolmeLorMatchUpcomingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SolmeLorMatchUpcomingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from mein_verein_match_upcoming for the cast to this type
    // to hold.
    return (SolmeLorMatchUpcomingBinding)bind(component, view, R.layout.mein_verein_match_upcoming);
  }
}
