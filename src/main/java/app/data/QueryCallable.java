/*
 * Does the database part of an asynchronous named query. It resolves the name to SQL, runs it with
 * the task's callback (wrapped by the task's RequestMonitor if present), and finishes by running
 * the task's job.
 */
package app.data;

import app.framework.Logger;

import java.util.concurrent.Callable;

public class QueryCallable implements Callable<Object> {
    public final QueryTask task;

    public QueryCallable(QueryTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        Logger.verbose("Persistence", "Performing Async Query '" + this.task.query + "' with parameter " + task.parameters);
        String sql = DatabaseCache.resolveNamedQueryOf(task.databaseCache, task.query, task.parameters);
        if (sql != null) {
            Persistence.RowCallback finalCallback = (task.requestMonitor == null) ? task.callback : task.requestMonitor.wrapCallback(task.callback);
            DatabaseCache.runResolvedQuery(task.databaseCache, sql, finalCallback, task.job);
        } else if (task.job != null) {
            task.job.run();
        }

        return null;
    }
}
