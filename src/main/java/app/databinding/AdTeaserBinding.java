/*
 * Holds the banner view of the ad teaser layout and two bindable variables, an AdClickCallback and
 * a BannerAdPresenter. A concrete subclass supplies the setters, while the getters read the fields
 * directly. The static inflate methods create no views: they bind an existing view against
 * R.layout.ateaser_ad and cast the result to this type.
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

public abstract class AdTeaserBinding extends ViewDataBinding  {

    // variables
    @Bindable
    public AdClickCallback mAdSettings;
    @Bindable
    public BannerAdPresenter mAd;
    // views
    @NonNull
    public final AdBannerView banner;


    public AdTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdBannerView banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    /**
     * Passes the default binding component, so this gives the same result as calling the
     * two-argument form with that component.
     */
    public static AdTeaserBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent
            ());
    }

    @Deprecated
    public static AdTeaserBinding inflate(@NonNull View view,
            @Nullable java.lang.Object component) {
        return (AdTeaserBinding) ViewDataBinding.bind(component, view, R.layout.ateaser_ad);
    }

    public abstract void setAdSettings(@Nullable AdClickCallback adSettings);

    public abstract void setAd(@Nullable BannerAdPresenter ad);

    /**
     * Both getters return the fields as they stand, which is null until something assigns them.
     */
    @Nullable
    public AdClickCallback getAdSettings() {
        return mAdSettings;
    }

    @Nullable
    public BannerAdPresenter getAd() {
        return mAd;
    }
}
