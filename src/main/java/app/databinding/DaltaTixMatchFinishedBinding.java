/*
 * Abstract binding for a finished-match item bound to the sport_live_match_finished layout. It
 * holds five final view references (title, logo, score, photo, status) and three bindable
 * variables: the match, a click callback and a link. Subclasses implement the three setters.
 * getMatch and getLink return the fields directly, and the callback field has no getter. bind
 * attaches this binding to an already inflated view of that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.daltatix.DaltaTixMatchItem;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.link.Link;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class DaltaTixMatchFinishedBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final SimpleDraweeView logoView;

  @NonNull
  public final TextView scoreView;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final TextView statusView;

  @Bindable
  public DaltaTixMatchItem mMatch;

  @Bindable
  public StageClickCallback mTeam;

  @Bindable
  public Link mLink;

  public DaltaTixMatchFinishedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, SimpleDraweeView logoView, TextView scoreView,
      SimpleDraweeView photoView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.logoView = logoView;
    this.scoreView = scoreView;
    this.photoView = photoView;
    this.statusView = statusView;
  }

  public abstract void setTeam(@Nullable StageClickCallback team);

  public abstract void setLink(@Nullable Link link);

  public abstract void setMatch(@Nullable DaltaTixMatchItem match);

  // Returns the field as is, so it is null until a value has been assigned to mMatch.
  @Nullable
  public DaltaTixMatchItem getMatch() {
    return mMatch;
  }

  @Nullable
  public Link getLink() {
    return mLink;
  }

  public static DaltaTixMatchFinishedBinding bind(@NonNull View view) {
    // Delegates with the default component from DataBindingUtil; the deprecated overload below
    // does the actual binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DaltaTixMatchFinishedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of sport_live_match_finished, because the cast assumes that layout
    // maps to this binding class.
    return (DaltaTixMatchFinishedBinding)ViewDataBinding.bind(component, view, R.layout.sport_live_match_finished);
  }
}
