/*
 * Abstract binding for a match tile that shows two scores, two logos, a clock line and a status
 * line. It has three bindable variables (match item, click callback and link), and a subclass
 * implements their setters. The static bind methods attach it to an already inflated view through
 * the library's bind for the R.layout.sport_live_match layout id.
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

public abstract class DaltaTixMatchBinding extends ViewDataBinding {

    // variables
    @Bindable
    public DaltaTixMatchItem mMatchInfo;
    /**
     * This variable has an abstract setter but no getter here, unlike mMatchInfo and mLink.
     */
    @Bindable
    public StageClickCallback mTeamStats;
    @Bindable
    public Link mLink;
    // views
    @NonNull
    public final TextView homeScore;
    /**
     * A Fresco drawee view for the home logo; nothing in this class assigns its image.
     */
    @NonNull
    public final SimpleDraweeView homeLogo;
    @NonNull
    public final TextView awayScore;
    @NonNull
    public final SimpleDraweeView awayLogo;
    @NonNull
    public final TextView clockText;
    @NonNull
    public final TextView statusText;

    public DaltaTixMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView homeScore, SimpleDraweeView homeLogo, TextView awayScore, SimpleDraweeView awayLogo, TextView clockText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeScore = homeScore;
        this.homeLogo = homeLogo;
        this.awayScore = awayScore;
        this.awayLogo = awayLogo;
        this.clockText = clockText;
        this.statusText = statusText;
    }
    public abstract void setTeamStats(@Nullable StageClickCallback TeamStats);
    public abstract void setLink(@Nullable Link Link);
    public abstract void setMatchInfo(@Nullable DaltaTixMatchItem MatchInfo);

    @Nullable
    public DaltaTixMatchItem getMatchInfo() {
      return mMatchInfo;
    }

    @Nullable
    public Link getLink() {
      return mLink;
    }

    /**
     * Despite the parameter's name, the argument is the inflated root view, not an inflater; it is
     * bound with the default binding component.
     */
    public static DaltaTixMatchBinding bind(@NonNull View inflater) {
        return bind(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DaltaTixMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tags map to this binding class; a view from another layout
        // produces a different binding and the cast throws ClassCastException.
        return (DaltaTixMatchBinding)bind(component, view, R.layout.sport_live_match);
    }

}
