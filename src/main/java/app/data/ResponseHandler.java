/*
 * Carries the state of one fetch from the Volley response listener to ResponseRunnable, which does
 * the processing on a thread of its own.
 */
package app.data;

import androidx.core.util.Consumer;

import app.image.ApiJsonRequest;

import com.android.volley.Response;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

class ResponseHandler implements Response.Listener<JSONObject> {
    final BackgroundWorker worker;
    final AtomicReference<ApiJsonRequest> requestRef;
    final String url;
    final RequestMonitor monitor;
    /**
     * feedUrl is the URL before any date is encoded into it and serves as the cache key; url is
     * the one actually requested.
     */
    final String feedUrl;
    final Consumer<JSONObject> callback;

    public ResponseHandler(BackgroundWorker worker, AtomicReference<ApiJsonRequest> requestRef, String url, RequestMonitor monitor, String feedUrl, Consumer<JSONObject> callback) {
        this.worker = worker;
        this.requestRef = requestRef;
        this.url = url;
        this.monitor = monitor;
        this.feedUrl = feedUrl;
        this.callback = callback;
    }

    // Response processing runs off the delivery thread
    @Override
    public void onResponse(JSONObject response) {
        ResponseRunnable r = new ResponseRunnable(this, response);
        new Thread(r).start();
    }
}
