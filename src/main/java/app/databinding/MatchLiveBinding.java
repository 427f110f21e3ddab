/*
 * Abstract binding base for the match live layout: it holds the team logos, names, scores, bars
 * and dividers, optional info, extra, halftime and status texts, and bindable headline, team-info
 * callback and match-state fields that subclasses set through the abstract setters. Several views
 * are annotated @Nullable, so code using them must check for null.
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

public abstract class MatchLiveBinding extends ViewDataBinding {
    @Bindable
    public String mHeadline;
    @Bindable
    public StageClickCallback mTeamInfo;
    @Bindable
    public MatchViewState mMatchModel;
    @NonNull
    public final SimpleDraweeView awayLogo;
    @Nullable
    public final AppCompatTextView infoText;
    @Nullable
    public final AppCompatTextView extraText;
    @Nullable
    public final AppCompatTextView halftimeText;
    @NonNull
    public final SimpleDraweeView homeLogo;
    @Nullable
    public final AppCompatTextView statusText;
    @NonNull
    public final View homeDivider;
    @NonNull
    public final AppCompatTextView homeScore;
    @NonNull
    public final AppCompatTextView awayName;
    @NonNull
    public final AppCompatTextView awayScore;
    @Nullable
    public final View awayDivider;
    @NonNull
    public final AppCompatTextView homeName;
    @NonNull
    public final View homeBar;
    @Nullable
    public final View awayBar;

    public MatchLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView awayLogo
            , AppCompatTextView homeScore
            , AppCompatTextView awayName
            , SimpleDraweeView homeLogo
            , AppCompatTextView awayScore
            , AppCompatTextView homeName
            , AppCompatTextView infoText
            , AppCompatTextView extraText
            , AppCompatTextView halftimeText
            , View homeDivider
            , View awayDivider
            , View homeBar
            , View awayBar
            , AppCompatTextView statusText
    ) {
        // Only stores the views; the constructor's argument order differs from the field order, so
        // subclasses must pass views in exactly this sequence.
        super(_bindingComponent, _root, _localFieldCount);
        this.awayLogo = awayLogo;
        this.homeScore = homeScore;
        this.awayName = awayName;
        this.homeLogo = homeLogo;
        this.awayScore = awayScore;
        this.homeName = homeName;
        this.infoText = infoText;
        this.extraText = extraText;
        this.halftimeText = halftimeText;
        this.homeDivider = homeDivider;
        this.awayDivider = awayDivider;
        this.homeBar = homeBar;
        this.awayBar = awayBar;
        this.statusText = statusText;
    }

    public abstract void setHeadline(@Nullable String Headline);

    public abstract void setTeamInfo(@Nullable StageClickCallback TeamInfo);

    public abstract void setMatchModel(@Nullable MatchViewState MatchModel);

    /**
     * It inflates nothing: it binds an already inflated view using DataBindingUtil's default
     * component.
     */
    public static MatchLiveBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MatchLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view against the mein_verein_match_live layout id and casts the result to this
        // type.
        return (MatchLiveBinding) bind(component, view, R.layout.mein_verein_match_live);
    }
}
