/*
 * Runs on the UI thread after the last favorite query completes. It sorts the merged results
 * newest first by news:published, and logs and carries on unsorted if sorting throws. It then
 * gives the list to the controller's adapter and marks content available only when the list is
 * non-empty.
 */
package app.tiles;

import app.framework.Logger;

import java.util.Collections;

public class SortAndPublishTask implements Runnable
{
    public final RefreshCallback callback;


    public SortAndPublishTask(RefreshCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        try
        {
            Collections.sort(callback.results, new PublishedDateComparator(this));
        }
        catch (Throwable t)
        {
            Logger.errorWithCause("NewsController", "Can't sort entries", t);
        }

        if (NewsController.getItemAdapter(callback.controller) != null)
        {
            NewsController.getItemAdapter(callback.controller).setItems(callback.results);
        }

        NewsController.setBusy(callback.controller, callback.results.size() > 0);
    }
}
