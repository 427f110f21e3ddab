/*
 * Abstract binding for the epaper_region_item layout. It holds the root RelativeLayout and a
 * RadioButton, along with two bindable variables: a region name string and a
 * RegionSelectionViewModel. A concrete subclass must implement the setters for those variables.
 * Callers get an instance by passing an already inflated view to bindView, which uses the default
 * binding component.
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

import app.epaper.RegionSelectionViewModel;
import de.callemex.MeinKlub.R;

public abstract class EpaperRegionItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RadioButton selectionButton;

    // variables
    @Bindable
    public String mRegionName;
    @Bindable
    public RegionSelectionViewModel mRegion;

    /**
     * Stores the two views that were already looked up. The superclass keeps the binding
     * component, the root and the count of observable variables.
     */
    public EpaperRegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, RadioButton selectionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.selectionButton = selectionButton;
    }

    public abstract void setRegionName(@Nullable String regionName);

    public abstract void setRegion(@Nullable RegionSelectionViewModel region);

    public static EpaperRegionItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EpaperRegionItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast only holds when the view was inflated from epaper_region_item, because
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (EpaperRegionItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.epaper_region_item);
    }

}
