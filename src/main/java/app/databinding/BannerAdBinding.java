/*
 * Abstract binding for a banner ad layout holding one AdBannerView, with two bindable values: a
 * presenter stored as ad config and a click callback stored as ad state. Subclasses implement both
 * setters, while the getters return the stored fields directly. bind attaches the binding to an
 * existing view of layout banner_ad.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ads.AdClickCallback;
import app.banner2.BannerAdPresenter;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.ads.banner.AdBannerView;

public abstract class BannerAdBinding extends ViewDataBinding{
    @NonNull
    public final AdBannerView adBanner;
    @Bindable
    public BannerAdPresenter mAdConfig;
    @Bindable
    public AdClickCallback mAdState;
    public BannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBannerView adBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
    }
    public abstract void setAdConfig(@Nullable BannerAdPresenter adConfig);
    @Nullable
    public BannerAdPresenter getAdConfig() {
        return mAdConfig;
    }
    @Nullable
    public AdClickCallback getAdState() {
        return mAdState;
    }
    public abstract void setAdState(@Nullable AdClickCallback adState);
    public static BannerAdBinding bind(@NonNull View view) {
        // Uses the app-wide default component; the deprecated overload lets a caller pass its own
        // component and casts the result for layout banner_ad.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BannerAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (BannerAdBinding)ViewDataBinding.bind(component, view, R.layout.banner_ad);
    }
}
