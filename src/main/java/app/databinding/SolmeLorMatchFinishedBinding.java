/*
 * Abstract binding for the finished-match layout. It holds ten views (two drawee images, six text
 * views and two dividers) and three bindable variables: a title string, a MatchViewState and a
 * StageClickCallback. The constructor only stores the views it receives. The setters are abstract,
 * so filling the views is left to a subclass. The static bind methods attach a binding to a view
 * that was already inflated from mein_verein_match_finished.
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

public abstract class SolmeLorMatchFinishedBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final SimpleDraweeView logoView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public String matchTitle;

  @Bindable
  public MatchViewState matchViewModel;

  @Bindable
  public StageClickCallback matchState;

  public SolmeLorMatchFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           SimpleDraweeView photoView, AppCompatTextView nameText, AppCompatTextView scoreText,
                                           SimpleDraweeView logoView, AppCompatTextView timeText, AppCompatTextView dateText,
                                           AppCompatTextView statusText, AppCompatTextView infoText, View topDivider,
                                           View bottomDivider) {
    // _localFieldCount tells the base class how many observable slots this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.logoView = logoView;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setMatchTitle(@Nullable String matchTitle);

  public abstract void setMatchViewModel(@Nullable MatchViewState matchViewModel);

  public abstract void setMatchState(@Nullable StageClickCallback matchState);

  public static SolmeLorMatchFinishedBinding bind(@NonNull View view) {
    // This uses the process-wide default DataBindingComponent, which is null unless one was set
    // through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind delegates here, so both entry points end in the same lookup.
   */
  @Deprecated
  public static SolmeLorMatchFinishedBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
    // The layout id lets the library choose the binding class for that layout. The cast expects
    // the view's binding to be of this type.
    return (SolmeLorMatchFinishedBinding)bind(component, view, R.layout.mein_verein_match_finished);
  }
}
