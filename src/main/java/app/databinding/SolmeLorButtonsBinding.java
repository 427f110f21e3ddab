/*
 * Abstract base binding for a layout with three material buttons and a bindable title, whose
 * concrete subclass supplies setTitle; bind builds the binding for an already inflated view of
 * that layout with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.callemex.MeinKlub.R;

public abstract class SolmeLorButtonsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @Bindable
    public String title;

    public SolmeLorButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton firstButton
        , MaterialButton secondButton
        , MaterialButton thirdButton
    ) {
        // The buttons are resolved by the subclass's view mapping and passed in; this class only
        // holds them.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setTitle(@Nullable String title);

    public static SolmeLorButtonsBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SolmeLorButtonsBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id tells the binding mapper which generated class to build for the view.
        return (SolmeLorButtonsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.mein_verein_buttons);
    }
}
