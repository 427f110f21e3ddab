/*
 * Minimal binding base with no view references and one bindable value, a ScreenCallbacks item,
 * which is set through the abstract setItem that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.link2.ScreenCallbacks;

public abstract class ItemBinding extends ViewDataBinding {


    @Bindable
    public ScreenCallbacks item;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ScreenCallbacks item);

}
