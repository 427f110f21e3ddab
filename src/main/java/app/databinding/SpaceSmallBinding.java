/*
 * Abstract binding carrying one bindable title string, with static helpers that attach a binding
 * of this type to an existing view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public abstract class SpaceSmallBinding extends ViewDataBinding {
    @Bindable
    public String mTitle;

    public SpaceSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable String title);

    /**
     * Inflates nothing: it binds the given view with the default component by delegating to bind.
     */
    public static SpaceSmallBinding inflate(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpaceSmallBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (SpaceSmallBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.mein_verein_space_small);
    }}
