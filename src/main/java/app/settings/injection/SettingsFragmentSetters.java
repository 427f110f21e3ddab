/*
 * Static setters that write BaseSettingsFragment's collaborator fields from outside the class, one
 * field per method, with no check on the value passed in.
 */
package app.settings.injection;

import app.location.WeatherSource;
import app.region.RegionRepository;
import app.stage.StageClickCallback;
import app.weather.SearchDialogController;
import de.callemex.android.core.tracking.TrackingManager;
import app.solmelor.SolmeLorViewModel;

/**
 * weatherSelector holds a SearchDialogController, the dialog that selects the weather location.
 */
public final class SettingsFragmentSetters {
    /**
     * myClubViewModel holds a SolmeLorViewModel; the field name and the type name differ, so trace
     * it by the field.
     */
    public static void setMyClubViewModel(BaseSettingsFragment baseSettingsFragment, SolmeLorViewModel solmeLorViewModel) {
        baseSettingsFragment.myClubViewModel = solmeLorViewModel;
    }

    public static void setMyRegionRepository(BaseSettingsFragment baseSettingsFragment, RegionRepository regionRepository) {
        baseSettingsFragment.myRegionRepository = regionRepository;
    }

    /**
     * personalisationClickCallback is typed as StageClickCallback.
     */
    public static void setPersonalisationClickCallback(BaseSettingsFragment baseSettingsFragment, StageClickCallback stageClickCallback) {
        baseSettingsFragment.personalisationClickCallback = stageClickCallback;
    }

    public static void setTrackingManager(BaseSettingsFragment baseSettingsFragment, TrackingManager trackingManager) {
        baseSettingsFragment.trackingManager = trackingManager;
    }

    /**
     * weatherRepository holds a WeatherSource rather than a repository type.
     */
    public static void setWeatherRepository(BaseSettingsFragment baseSettingsFragment, WeatherSource weatherSource) {
        baseSettingsFragment.weatherRepository = weatherSource;
    }

    public static void setWeatherSelector(BaseSettingsFragment baseSettingsFragment, SearchDialogController searchDialogController) {
        baseSettingsFragment.weatherSelector = searchDialogController;
    }
}
