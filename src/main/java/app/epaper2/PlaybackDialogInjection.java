/*
 * Static setters for an EPaperRegionFragment. injectIssues stores the EpaperActions in
 * clickCallback, injectSettings stores the repository, and injectListener stores the
 * EPaperRegionsViewModel.Factory in viewModelFactory. Each call overwrites the previous value.
 */
package app.epaper2;

import app.epaper.EPaperRegionsViewModel;

import epaper.EpaperActions;
import epaper.EpaperRepository;

public final class PlaybackDialogInjection {

    public static void injectIssues(EPaperRegionFragment instance, EpaperActions clickCallback) {
        instance.clickCallback = clickCallback;
    }

    public static void injectSettings(EPaperRegionFragment instance, EpaperRepository repository) {
        instance.repository = repository;
    }

    public static void injectListener(EPaperRegionFragment instance, EPaperRegionsViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
