/*
 * Carries one named-query request from queryAsync onto its own thread, where run hands a
 * QueryCallable to runOnDb. If that throws, the error is logged and the job is run, so completion
 * is still signalled.
 */
package app.data;

import app.data2.NestedDataMap;
import app.framework.Logger;

public class QueryTask implements Runnable {
    public final String query;
    public final NestedDataMap parameters;
    public final Persistence.RowCallback callback;
    public final Persistence.Job2 job;
    public final RequestMonitor requestMonitor;

    public final DatabaseCache databaseCache;

    public QueryTask(DatabaseCache databaseCache, String query, NestedDataMap parameters, RequestMonitor requestMonitor, Persistence.RowCallback callback, Persistence.Job2 job) {
        this.databaseCache = databaseCache;
        this.query = query;
        this.parameters = parameters;
        this.requestMonitor = requestMonitor;
        this.callback = callback;
        this.job = job;
    }

    @Override
    public void run() {
        try {
            this.databaseCache.runOnDb(true, new QueryCallable(this));
        } catch (Exception e) {
            Logger.errorWithCause("Persistence", "can't execute named query " + this.query + " with parameter " + this.parameters, e);

            // The job runs here only on failure; on success, QueryCallable or runRawQuery invokes
            // it.
            if (job != null) {
                job.run();
            }
        }
    }
}
