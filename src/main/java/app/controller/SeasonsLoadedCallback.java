/*
 * Completion job for the season query started by SeasonRoundController.trackView. It keeps the
 * controller and the list the row callback fills, and when run posts ApplySeasonsRunnable to the
 * UI thread, which calls setSeasons with the list.
 */
package app.controller;

import app.data.Persistence;
import app.data2.NestedDataMap;
import app.ui.UiUtils;

import java.util.List;

public class SeasonsLoadedCallback extends Persistence.Job2 {
    public final SeasonRoundController controller;
    public final List<NestedDataMap> seasons;

    public SeasonsLoadedCallback(SeasonRoundController controller, List<NestedDataMap> seasons) {
        this.controller = controller;
        this.seasons = seasons;
    }

    @Override
    public void run() {
        UiUtils.runOnUiThread(new ApplySeasonsRunnable(this));
    }
}
