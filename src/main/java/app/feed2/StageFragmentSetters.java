/*
 * Lets injection code outside StageFragment fill its dependency fields, one static method per
 * field. Each method takes the target fragment first and the value second, and none of them checks
 * or returns anything.
 */
package app.feed2;

import de.callemex.android.app.stage.StageFragment;

import app.ads.AdViewHolderFactory;
import app.location.LocationRepository;
import app.solmelor.SolmeLorViewModel;
import app.sso.SSOAccountManager;
import app.stage.StageClickCallback;
import app.stage2.StageWidgetFactory;
import app.stage2.ViewFactory;
import app.teaser2.TeaserViewHolderFactory;
import app.util2.Clock;
import app.weather.SearchDialogController;
import repository.ContentRepository;
import logging.CrashlyticsLogger;

/**
 * Static setters that write StageFragment fields directly, storing each value as given, including
 * null. A setter's name does not name the field it writes. The parameter type decides the field,
 * e.g. setAdsManager stores an SSOAccountManager into accountManager. Keep the fields reachable
 * from this package.
 */
public final class StageFragmentSetters {
    /**
     * Writes aTeaserViewFactory and nothing else; each setter here touches exactly one field.
     */
    public static void setTrackingHelper(final StageFragment _this, final ViewFactory val) {
        _this.aTeaserViewFactory = val;
    }

    public static void setAdsManager(final StageFragment _this, final SSOAccountManager val) {
        _this.accountManager = val;
    }

    /**
     * AdViewHolderFactory fills adViewFactory; setPreferences and setNavigator below store a
     * ContentRepository and a CrashlyticsLogger in contentRepository and crashlyticsLogger.
     */
    public static void setImageLoader(final StageFragment _this, final AdViewHolderFactory val) {
        _this.adViewFactory = val;
    }

    public static void setPreferences(final StageFragment _this, final ContentRepository val) {
        _this.contentRepository = val;
    }

    public static void setNavigator(final StageFragment _this, final CrashlyticsLogger val) {
        _this.crashlyticsLogger = val;
    }

    /**
     * A SolmeLorViewModel goes into solmeLorAdapter, and setDataStore below stores a
     * StageClickCallback in personalisationClickCallback.
     */
    public static void setNetworkClient(final StageFragment _this, final SolmeLorViewModel val) {
        _this.solmeLorAdapter = val;
    }

    public static void setDataStore(final StageFragment _this, final StageClickCallback val) {
        _this.personalisationClickCallback = val;
    }

    /**
     * The Clock lands in sessionHelper; setBusEventHub and setSessionManager below fill
     * sliderViewFactory and stageViewFactory.
     */
    public static void setStringProvider(final StageFragment _this, final Clock val) {
        _this.sessionHelper = val;
    }

    public static void setBusEventHub(final StageFragment _this, final TeaserViewHolderFactory val) {
        _this.sliderViewFactory = val;
    }

    public static void setSessionManager(final StageFragment _this, final StageWidgetFactory val) {
        _this.stageViewFactory = val;
    }

    /**
     * StageRecyclerViewModel has no import, so it resolves in app.feed2; its ViewModelFactory goes
     * into stageViewModelFactory.
     */
    public static void setEventLogger(final StageFragment _this, final StageRecyclerViewModel.ViewModelFactory val) {
        _this.stageViewModelFactory = val;
    }

    /**
     * LocationRepository is stored in weatherAdapter, and setAppConfig stores the
     * SearchDialogController in weatherSelector.
     */
    public static void setViewModelFactory(final StageFragment _this, final LocationRepository val) {
        _this.weatherAdapter = val;
    }

    public static void setAppConfig(final StageFragment _this, final SearchDialogController val) {
        _this.weatherSelector = val;
    }
}
