/*
 * Abstract base binding for a team selection title layout, holding a bindable team option item
 * that a concrete subclass sets through setItem; bind builds the binding for an already inflated
 * view of that layout with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.solmelor.TeamOptionViewModel;

import de.callemex.MeinKlub.R;

public abstract class SolmeLorTeamSelectionTitleBinding extends ViewDataBinding {

    @Bindable
    public TeamOptionViewModel mItem;

    public SolmeLorTeamSelectionTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // No views are held here; the count only sizes the subclass's observable slots.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable TeamOptionViewModel item);

    public static SolmeLorTeamSelectionTitleBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SolmeLorTeamSelectionTitleBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (SolmeLorTeamSelectionTitleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.mein_verein_team_selection_title);
    }
}
