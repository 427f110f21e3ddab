/*
 * Binds one license list item: a title view, a description view and one LicenseInfo variable.
 * bindDefault wraps an already inflated view rather than inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.license.LicenseInfo;
import de.callemex.MeinKlub.R;

public abstract class LicenseItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView titleView;
    @Bindable
    public LicenseInfo licenseInfo;

    /**
     * The first TextView is stored as titleView and the second as descriptionView, which is the
     * reverse of the field declaration order.
     */
    public LicenseItemBinding(Object obj, View view, int i, TextView textview, TextView textview1) {
        super(obj, view, i);
        titleView = textview;
        descriptionView = textview1;
    }

    public static LicenseItemBinding bindDefault(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LicenseItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds against license_item. The cast assumes the view was inflated from that layout.
        return (LicenseItemBinding) bind(obj, view, R.layout.license_item);
    }

    public abstract void setLicenseInfo(@Nullable LicenseInfo licenseinfo);
}
