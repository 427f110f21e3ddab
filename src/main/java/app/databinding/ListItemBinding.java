/*
 * Abstract data-binding base for a list row: it keeps the row's TextView titleText and a bindable
 * ItemModel field mItem, which concrete subclasses assign through setItem, where null is accepted.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import menu.ItemModel;

public abstract class ListItemBinding extends ViewDataBinding {
    @Bindable
    public ItemModel mItem;
    @NonNull
    public final TextView titleText;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable ItemModel Item);
}
