/*
 * Binds a banner ad layout: a FrameLayout root holding an AdBannerView, fed by two variables, a
 * BannerAdPresenter and an AdClickCallback. Setters and change notifications OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and, if any is set, hands the presenter's values and the callback to
 * AdBannerBindings.bindAdBanner in one call. Only the presenter is observed, through local field
 * slot 0, so changes inside it reach onFieldChange, while the callback is noticed only when it is
 * replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads.AdBannerBindings;
import app.ads.AdClickCallback;
import app.banner2.AdBannerModel;
import app.banner2.AdViewHolder;
import app.banner2.BannerAdPresenter;
import app.consent2.ConsentService;
import app.factory.CacheFactory;
import de.callemex.android.app.ads.banner.AdBannerView;

public class AdBannerBinding2 extends BannerAdBinding {
    /**
     * There are no included layouts and no id-only views, so mapBindings finds both views through
     * their layout tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final FrameLayout adContainer;
    /**
     * Pending-change bits: 1 means the presenter was set or changed, 2 the callback was set, and 4
     * a full rebind from invalidateAll. The field is read and written only inside
     * synchronized(this), so a bit set while executeBindings runs is not lost when that method
     * clears the field.
     */
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public AdBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root container and slot 1 is the banner view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AdBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of one, matching the single observable registration slot used
        // for the presenter.
        super(bindingComponent, root, 1, (AdBannerView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.adBanner.setTag(null);
        this.adContainer = (FrameLayout) bindings[0];
        this.adContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings call binds the banner even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already makes executeBindings rebind
            // everything, since its mask of 7 includes it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare.
        if (13 == variableId) {
            setAdState((AdClickCallback) variable);
        } else if (7 == variableId) {
            setAdConfig((BannerAdPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdConfig(@Nullable BannerAdPresenter adConfig) {
        // Moves the observer in slot 0 to the new presenter, so only the current presenter's
        // changes reach onFieldChange.
        updateRegistration(0, adConfig);
        this.mAdConfig = adConfig;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAdState(@Nullable AdClickCallback adState) {
        // The callback is not registered as observable: changes inside the callback object trigger
        // nothing, and only calling this setter marks it dirty.
        this.mAdState = adState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onAdConfigChange((BannerAdPresenter) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onAdConfigChange(BannerAdPresenter adConfig, int fieldId) {
        // Only a notification with field id 0 marks the banner dirty. Notifications naming any
        // other field id return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits in one locked step, so bits set by a setter after this
        // point survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdClickCallback adState = this.mAdState;
        BannerAdPresenter adConfig = this.mAdConfig;
        // Mask 7 takes bits 1, 2 and 4, so any pending change rebinds the whole banner. For
        // example, after only setAdState, dirtyFlags is 2, adChanged is 2, and every presenter
        // getter is read again.
        long adChanged = dirtyFlags & 7L;
        int adConfigPosition;
        String adConfigPlacementId;
        String adConfigPageUrl;
        ConsentService adConfigConsentService;
        CacheFactory adConfigCacheFactory;
        AdBannerModel adConfigBannerModel;
        AdViewHolder adConfigViewHolder;
        // A null presenter still leads to a bindAdBanner call, with position 0 and null for every
        // presenter value, while the callback is passed as is.
        if (adChanged != 0L && adConfig != null) {
            adConfigConsentService = adConfig.getConsentManager();
            adConfigPosition = adConfig.getMemberId();
            adConfigCacheFactory = adConfig.getAdMediationWrapper();
            adConfigBannerModel = adConfig.getModel();
            adConfigPlacementId = adConfig.getAdUnitCode();
            adConfigPageUrl = adConfig.getDefaultTag();
            adConfigViewHolder = adConfig.getAdHolder();
        } else {
            adConfigPosition = 0;
            adConfigPlacementId = null;
            adConfigPageUrl = null;
            adConfigBannerModel = null;
            adConfigViewHolder = null;
            adConfigConsentService = null;
            adConfigCacheFactory = null;
        }
        if (adChanged != 0L) {
            AdBannerBindings.bindAdBanner(this.adBanner, adConfigPosition, adConfigPlacementId, adConfigPageUrl,
                    adConfigBannerModel, adState, adConfigViewHolder, adConfigConsentService, adConfigCacheFactory);
        }
    }
}
