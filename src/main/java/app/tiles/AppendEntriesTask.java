/*
 * Runs on the UI thread to merge one favorite query's fetched rows into the shared results list,
 * skipping rows whose news:id is already there.
 */
package app.tiles;

import app.data2.NestedDataMap;

public class AppendEntriesTask implements Runnable
{
    public final RefreshCallback callback;


    public AppendEntriesTask(RefreshCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        for (Object fetchedRow : callback.fetched)
        {
            NestedDataMap entry = (NestedDataMap)fetchedRow;

            NewsController.addEntryIfAbsent(callback.controller, callback.results, entry);
        }
    }
}
