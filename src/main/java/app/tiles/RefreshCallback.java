/*
 * Completion job for one favorite's query started by NewsController.trackView. When rows came
 * back, it posts an AppendEntriesTask to the UI thread to merge them. The job that brings the
 * shared pending counter to zero posts SortAndPublishTask, so publishing waits for every query.
 */
package app.tiles;

import app.data.Persistence;
import app.ui.UiUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RefreshCallback extends Persistence.Job2
{
    public final NewsController controller;
    public final List fetched;
    public final List results;
    public final AtomicInteger pending;


    public RefreshCallback(NewsController controller, List fetched, List results, AtomicInteger pending)
    {
        this.controller = controller;
        this.fetched = fetched;
        this.results = results;
        this.pending = pending;
    }

    @Override
    public void run()
    {
        if (fetched.size() > 0)
        {
            UiUtils.runOnUiThread(new AppendEntriesTask(this));
        }

        if (this.pending.decrementAndGet() == 0)
        {
            UiUtils.runOnUiThread(new SortAndPublishTask(this));
        }
    }
}
