/*
 * Abstract base binding for one team row with a radio button. It keeps the row layout, the radio
 * button and the bound team item model, and offers static bind helpers that attach it to a view
 * already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import app.solmelor.TeamItemViewModel;

public abstract class TeamSelectionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout2;
    @NonNull
    public final RadioButton radioButton;
    @Bindable
    public TeamItemViewModel model;
    public TeamSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , RadioButton radioButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout2 = rootLayout;
        this.radioButton = radioButton;
    }
    public abstract void setModel(@Nullable TeamItemViewModel Item);
    public static TeamSelectionBinding bind(@NonNull View view) {
        // This uses the default DataBindingComponent from DataBindingUtil, so callers who have
        // none can still bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamSelectionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding.bind builds for the view, and the
        // result is cast to this base type.
        return (TeamSelectionBinding) ViewDataBinding.bind(component, view, R.layout.mein_verein_team_selection_team);
    }
}
