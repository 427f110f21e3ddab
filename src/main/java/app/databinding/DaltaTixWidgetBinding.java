/*
 * Declares the abstract binding for the live sport widget. It exposes five bindable inputs as
 * public fields, which abstract setters fill. The static bind methods attach an already inflated
 * view to this binding type for the widget_sport_live layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.consent2.ConsentService;
import tellavel.Tellavel;
import app.daltatix.DaltaTixViewModel;
import app.stage2.StageClickCallback;

public abstract class DaltaTixWidgetBinding extends androidx.databinding.ViewDataBinding {

    public DaltaTixWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    public DaltaTixViewModel team;
    @Bindable
    public StageClickCallback handler;
    @Bindable
    public Boolean live;
    @Bindable
    public Tellavel score;
    @Bindable
    public ConsentService matchInfo;

    public abstract void setMatchInfo(@Nullable ConsentService MatchInfo);

    public abstract void setActionHandler(@Nullable StageClickCallback Handler);

    public abstract void setTeam(@Nullable DaltaTixViewModel Team);

    public static DaltaTixWidgetBinding bind(@NonNull View inflater) {
        // Delegates with the default binding component, so application-wide binding adapters are
        // used.
        return bind(inflater
                , androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DaltaTixWidgetBinding bind(
            @NonNull View inflater, @Nullable Object component) {
        // The cast holds only if the runtime resolves the view to a binding of this type for that
        // layout.
        return (DaltaTixWidgetBinding) bind(component, (View) inflater, de.callemex.MeinKlub.R.layout.widget_sport_live);
    }

    public abstract void setScore(@Nullable Tellavel Score);

    public abstract void setLive(@Nullable Boolean Live);
}
