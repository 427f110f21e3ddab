/*
 * Abstract binding that holds an included header binding, a title text view and the root layout,
 * and declares two bindable variables whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.stage.StageClickCallback;
import torbetix.TorbeTixItemViewModel;

public abstract class SettingsItemBinding extends ViewDataBinding {

    @NonNull
    public final TextViewBinding3 headerBinding;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The views come already resolved from the inflated layout and are stored once in final
     * fields, while localFieldCount goes to the base class unchanged.
     */
    public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewBinding3 headerBinding, AppCompatTextView titleView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable TorbeTixItemViewModel viewModel);

    @Bindable
    public TorbeTixItemViewModel mViewModel;

    public abstract void setSettings(@Nullable StageClickCallback settings);

    @Bindable
    public StageClickCallback mSettings;

}
