/*
 * Declares a base for data-binding classes whose layout takes two bindable variables, an interval
 * view model and a channel item listener. Subclasses supply the setters that store them and
 * schedule rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import selector.ChannelItemListener;
import selector.IntervalViewModel;

public abstract class AbstractTeaserBinding extends ViewDataBinding {

    @Bindable
    public IntervalViewModel item;

    @Bindable
    public ChannelItemListener info;

    public AbstractTeaserBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setInfo(@Nullable ChannelItemListener info);

    public abstract void setItem(@Nullable IntervalViewModel item);
}
