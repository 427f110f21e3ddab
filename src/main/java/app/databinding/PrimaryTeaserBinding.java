/*
 * Declares the abstract binding for a primary teaser layout that has no typed views, only two
 * bindable variables, a channel item model and a channel item listener, whose setters a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import selector.ChannelItemListener;
import selector.ChannelItemViewModel;

public abstract class PrimaryTeaserBinding extends ViewDataBinding {
    // fields
    @Bindable
    public ChannelItemListener secondaryItem;
    @Bindable
    public selector.ChannelItemViewModel primaryItem;

    public PrimaryTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // methods
    public abstract void setSecondaryItem(@Nullable ChannelItemListener SecondaryItem);

    public abstract void setPrimaryItem(@Nullable ChannelItemViewModel PrimaryItem);
}
