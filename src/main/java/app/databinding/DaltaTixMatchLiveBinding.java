/*
 * Binds the sport_live_match_live layout to one live match: two image views and five text views,
 * filled from the match item, with its link and a header click callback for taps. Setters are
 * abstract and implemented by the generated subclass, which stores into the bindable fields that
 * the getters read.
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

import de.callemex.MeinKlub.R;
import de.callemex.android.core.link.Link;
import app.daltatix.DaltaTixMatchItem;
import app.stage2.StageClickCallback;

public abstract class DaltaTixMatchLiveBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final SimpleDraweeView logoView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public StageClickCallback mHeader;

  @Bindable
  public DaltaTixMatchItem mLiveMatch;

  @Bindable
  public Link mLink;

  /**
   * The views arrive in the generated subclass's order and are assigned once; the final fields
   * never change after construction.
   */
  public DaltaTixMatchLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, TextView scoreText, TextView statusText, SimpleDraweeView imageView,
      TextView subtitleText, SimpleDraweeView logoView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.logoView = logoView;
    this.infoText = infoText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setLink(@Nullable Link link);

  public abstract void setLiveMatch(@Nullable DaltaTixMatchItem liveMatch);

  public abstract void setHeader(@Nullable StageClickCallback header);

  @Nullable
  public DaltaTixMatchItem getLiveMatch() {
    return mLiveMatch;
  }

  @Nullable
  public Link getLink() {
    return mLink;
  }

  /**
   * Passes the component last set on DataBindingUtil as the default, which is null when none was
   * set.
   */
  public static DaltaTixMatchLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DaltaTixMatchLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id, so the view must have been inflated from
    // sport_live_match_live for the cast to hold.
    return (DaltaTixMatchLiveBinding)bind(component, view, R.layout.sport_live_match_live);
  }
}
