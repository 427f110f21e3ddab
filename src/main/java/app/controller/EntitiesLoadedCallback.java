/*
 * Completion job for an entity query from PlainConfigurableVC.queryEntities. It carries the
 * caller's callback, the section's keys and the list the row callback fills. When run, it posts a
 * NotifyRunnable through UiUtils.runOnUiThread, so onLoaded runs there rather than on the job's
 * own thread.
 */
package app.controller;

import app.data.Persistence;
import app.data2.NestedDataMap;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.List;

public class EntitiesLoadedCallback extends Persistence.Job2 {
    public final PlainConfigurableVC controller;
    public final CollectionUtils.BiCallback<String[], List<NestedDataMap>> onLoaded;
    public final String[] keys;
    public final List<NestedDataMap> entities;

    public EntitiesLoadedCallback(PlainConfigurableVC controller, CollectionUtils.BiCallback<String[], List<NestedDataMap>> onLoaded, String[] keys, List<NestedDataMap> entities) {
        this.controller = controller;
        this.onLoaded = onLoaded;
        this.keys = keys;
        this.entities = entities;
    }

    @Override
    public void run() {
        UiUtils.runOnUiThread(new NotifyRunnable(this));
    }
}
