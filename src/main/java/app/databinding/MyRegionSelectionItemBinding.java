/*
 * Abstract binding for my_region_selection_item: a RelativeLayout root with one RadioButton,
 * driven by a single RegionItemViewModel variable whose setter the concrete class supplies.
 * bindView attaches it to an existing view with the default binding component.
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

import app.region.RegionItemViewModel;
import de.callemex.MeinKlub.R;

public abstract class MyRegionSelectionItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RadioButton selectionButton;

    // variables
    @Bindable
    public RegionItemViewModel selectionItem;

    public MyRegionSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, RadioButton selectionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.selectionButton = selectionButton;
    }

    /**
     * Assigning the public field directly skips this setter and any update logic behind it.
     */
    public abstract void setSelectionItem(@Nullable RegionItemViewModel selectionItem);

    public static MyRegionSelectionItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyRegionSelectionItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from my_region_selection_item.
        return (MyRegionSelectionItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.my_region_selection_item);
    }

}
