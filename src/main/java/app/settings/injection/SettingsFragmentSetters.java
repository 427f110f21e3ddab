package app.settings.injection;

import app.location.WeatherSource;
import app.region.RegionRepository;
import app.stage.StageClickCallback;
import app.weather.SearchDialogController;
import de.callemex.android.core.tracking.TrackingManager;
import app.solmelor.SolmeLorViewModel;

/**
 * Field names here differ from their types: myClubAdapter holds a SolmeLorViewModel and
 * weatherSelector holds a SearchDialogController. Go by the parameter types when wiring.
 */
public final class SettingsFragmentSetters {
    public static void setMyClubAdapter(BaseSettingsFragment baseSettingsFragment, SolmeLorViewModel solmeLorViewModel) {
        baseSettingsFragment.myClubAdapter = solmeLorViewModel;
    }

    public static void setMyRegionRepository(BaseSettingsFragment baseSettingsFragment, RegionRepository regionRepository) {
        baseSettingsFragment.myRegionRepository = regionRepository;
    }

    public static void setPersonalisationClickCallback(BaseSettingsFragment baseSettingsFragment, StageClickCallback stageClickCallback) {
        baseSettingsFragment.personalisationClickCallback = stageClickCallback;
    }

    /**
     * Despite the setter's name, this writes the plain trackingManager field.
     */
    public static void setFragmentTrackingManager(BaseSettingsFragment baseSettingsFragment, TrackingManager trackingManager) {
        baseSettingsFragment.trackingManager = trackingManager;
    }

    public static void setWeatherRepository(BaseSettingsFragment baseSettingsFragment, WeatherSource weatherSource) {
        baseSettingsFragment.weatherRepository = weatherSource;
    }

    public static void setWeatherSelector(BaseSettingsFragment baseSettingsFragment, SearchDialogController searchDialogController) {
        baseSettingsFragment.weatherSelector = searchDialogController;
    }
}
