/*
 * Processes one Volley response. It logs the timing and passes a 200 body to processEntries, and
 * only if every entity succeeded it also stores the response's cache headers. It then always
 * completes the fetch.
 */
package app.data;

import app.framework.Logger;
import app.ui.MapUtils;
import app.ui.RefCounter;

import org.json.JSONObject;

class ResponseRunnable implements Runnable {
    private final ResponseHandler handler;
    private final JSONObject response;

    public ResponseRunnable(ResponseHandler handler, JSONObject response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // Pairs with the increment made in fetch before the request is queued.
        RefCounter.instance.decrement("http.req.now");
        // Stamped first, so storeCacheInfo and the processing-time log use the same response time.
        handler.requestRef.get().responseTime.set(System.currentTimeMillis());

        int statusCode = handler.requestRef.get().httpResponse == null ? -1 : handler.requestRef.get().httpResponse.statusCode;
        long tspAfter = System.currentTimeMillis();
        float duration = (float) (tspAfter - handler.requestRef.get().requestStart.get()) / 1000.0f;
        Logger.verbose("BackgroundWorker", "HTTP " + statusCode + " - " + handler.url + " - took " + duration + " sec");

        // A 304 changes nothing, so the earlier cache record and its timestamp stay, and max-age
        // freshness is not renewed.
        if (statusCode == 304) {
            Logger.debug("BackgroundWorker", "doing nothing: HTTP status code " + statusCode + "\n URL: " + handler.url);
        } else if (response != null) {
            if (statusCode == 200) {
                if (handler.worker.processEntries(response, handler.url, handler.monitor)) {
                    handler.worker.storeCacheInfo(handler.feedUrl, "", handler.requestRef.get().responseTime.get(), MapUtils.lowerCaseKeys(handler.requestRef.get().httpResponse.headers));
                }
            } else {
                Logger.info("BackgroundWorker", "Unexpected HTTP status code " + statusCode + "\n URL: " + handler.url);
            }
        } else {
            Logger.info("BackgroundWorker", "no valid JSON response received. HTTP status code: " + statusCode + "\n URL: " + handler.url);
        }

        // Runs on every branch; it releases the running-request slot and runs the fetch callback.
        handler.callback.accept(response);
    }
}
