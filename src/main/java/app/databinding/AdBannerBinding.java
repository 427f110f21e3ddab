/*
 * Binds a banner presenter and a click callback onto the ad banner view inherited from the base
 * binding, and uses a dirty-bit mask to decide when the banner must be rebuilt. Setters and the
 * observed-presenter callback only set bits and request a rebind. executeBindings then takes and
 * clears the mask under the lock, reads the presenter's getters and passes everything to one
 * banner-binding adapter call. The presenter is the only observed object, registered at local
 * field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.ads.banner.AdBannerView;
import app.banner2.BannerAdPresenter;
import app.banner2.AdBannerModel;
import app.banner2.AdViewHolder;
import app.consent2.ConsentService;
import app.factory.CacheFactory;
import app.ads.AdBannerBindings;
import app.ads.AdClickCallback;

public class AdBannerBinding extends AdTeaserBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings works only from the views tagged in the layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    /**
     * Bit 0x1 marks a new or changed presenter, 0x2 new click settings and 0x4 a full rebind; the
     * constructor's invalidateAll replaces the all-ones start value with 0x4.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout adContainer;

    public AdBannerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 is the number of bound views: index 0 is the container frame and index 1 the
        // banner view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, viewIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAd(@Nullable final BannerAdPresenter ad) {
        // Moving the observation to the new presenter at local field 0 makes its later change
        // notifications arrive through onFieldChange; passing null drops the observation of the
        // previous presenter.
        this.updateRegistration(0, ad);
        this.mAd = ad;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdSettings(@Nullable final AdClickCallback adSettings) {
        this.mAdSettings = adSettings;
        // The mask is only touched under this binding's lock, the same lock executeBindings holds
        // while it reads and clears the mask.
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so bits set during the rest of this
            // pass start another pass and are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AdClickCallback adSettings = this.mAdSettings;
        BannerAdPresenter banner1 = this.mAd;
        // 0x7 covers all three bits, so any change, even new click settings alone (0x2), re-reads
        // every presenter getter and rebinds the whole banner.
        long adFlags = dirtyFlags & 0x7L;
        int presenterMemberId;
        String presenterAdUnitCode;
        String presenterDefaultTag;
        AdBannerModel presenterAdModel;
        AdViewHolder presenterAdHolder;
        ConsentService presenterConsentManager;
        CacheFactory presenterAdMediationWrapper;

        // Without a presenter the adapter still runs, with member id 0 and null values, while
        // adSettings is passed unchanged.
        if (adFlags != 0L && banner1 != null) {
            presenterConsentManager = banner1.getConsentManager();
            presenterMemberId = banner1.getMemberId();
            presenterAdMediationWrapper = banner1.getAdMediationWrapper();
            presenterAdModel = banner1.getModel();
            presenterAdUnitCode = banner1.getAdUnitCode();
            presenterDefaultTag = banner1.getDefaultTag();
            presenterAdHolder = banner1.getAdHolder();
        } else {
            presenterMemberId = 0;
            presenterAdUnitCode = null;
            presenterDefaultTag = null;
            presenterAdModel = null;
            presenterAdHolder = null;
            presenterConsentManager = null;
            presenterAdMediationWrapper = null;
        }
        if (adFlags != 0L) {
            AdBannerBindings.bindAdBanner(this.banner, presenterMemberId, presenterAdUnitCode, presenterDefaultTag, presenterAdModel, adSettings, presenterAdHolder, presenterConsentManager, presenterAdMediationWrapper);
        }
        }

    public final boolean onAdItemChanged(BannerAdPresenter AdItem, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the presenter dirty; any other field id
        // returns false and does not lead to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed: 0x4 on its own is enough because the 0x7 mask in
                // executeBindings treats it like any other change.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the presenter registered in setAd, and it is the only observed field.
        switch (localFieldId) {
            case 0 :
            return onAdItemChanged((BannerAdPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 13 and 7 match the property ids announced by setAdSettings and setAd; returning
        // false tells the caller that no setter here takes that id.
        if (13 == variableId) {
            setAdSettings((AdClickCallback) variable);
        } else
        if (7 == variableId) {
            setAd((BannerAdPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Default Binding Class
     *
     * @param bindingComponent The instance of this component to add bindings to the BindingLayout
     * @param root The root View of this BindingLayout
     * @param bindings The array of all elements that require binding
     */
    public AdBannerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observed local fields, which is the presenter slot; clearing the
        // tags removes the layout's binding markers once the views are mapped.
        super(bindingComponent, root, 1, (AdBannerView) bindings[1]);
        this.banner.setTag(null);
        this.adContainer = (FrameLayout) bindings[0];
        this.adContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which sets 0x4 and so runs the banner adapter once, even
        // before any variable is set.
        invalidateAll();
    }

}
