/*
 * Sends JSON API calls through Volley and keeps each call's raw response and timing alongside the
 * parsed body. The static send method bumps the RefCounter request counters, logs the call and
 * builds the request. Its response and error listeners forward to the caller's listener and
 * optional after-callback, and both decrement the in-flight counter. The constructor stores the
 * new request into the shared AtomicReference. Listeners created before the object exists reach
 * its timing fields and the NetworkResponse saved by parseNetworkResponse through that reference.
 * getHeaders adds conditional headers taken from extraHeaders, or sends Cache-Control: no-cache
 * when there are none.
 */
package app.image;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.RefCounter;

/***
 * Contains JSON response and any additional characteristics of the request.
 */
public class ApiJsonRequest extends JsonRequest<JSONObject> {
    public static final String TAG = ApiJsonRequest.class.getName();

    /**
     * requestStart is set in the constructor and responseTime when the success listener runs. For
     * example, with a start at 1000 ms and the listener at 3500 ms, "took 2.5 sec" is logged.
     */
    public final AtomicLong requestStart = new AtomicLong(0);
    public final AtomicLong responseTime = new AtomicLong(0);

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Creates a GET request without a body
     */
    public ApiJsonRequest(String url, NestedDataMap headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, AtomicReference<ApiJsonRequest> cclient) {
        // Method code 0 is GET in methodName, and the body is null.
        this(0, url, null, headers, listener, errorListener, cclient);
    }

    /**
     * When null, getHeaders sends Cache-Control: no-cache instead of any conditional header.
     */
    @Nullable
    public final NestedDataMap extraHeaders;

    /**
     * Set by parseNetworkResponse on the network thread and read by the success listener to log
     * the status code.
     */
    public NetworkResponse httpResponse;

    /**
     * No extra headers are passed, so getHeaders() sends Cache-Control: no-cache; there is no
     * after-callback.
     */
    public static ApiJsonRequest create(int method, String path, @Nullable String body, Response.Listener<JSONObject> responseListener) {
        // The fresh AtomicReference is filled by the constructor so the listeners built in send
        // can reach the request.
        return send(method, path, body, null, responseListener, null, new AtomicReference<>());
    }

    /**
     * The listeners read cclient.get(), so they rely on the constructor having stored the request
     * in cclient before any response is delivered.
     */
    public static ApiJsonRequest send(int method, String path, @Nullable String body, @Nullable NestedDataMap headers, Response.Listener<JSONObject> responseListener, @Nullable Runnable afterCallback, AtomicReference<ApiJsonRequest> cclient) {
        Logger.debug(TAG, String.format("Sending request: %s %s", methodName(method), path));
        if (body != null) Logger.verbose(TAG, "Body: " + body);

        RefCounter.instance.increment("http.req.total");
        RefCounter.instance.increment("http.req.now");
        return new ApiJsonRequest(method, path, body, headers, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The success work runs on a new thread, so responseListener and afterCallback
                // never run on Volley's delivery thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RefCounter.instance.decrement("http.req.now");
                        cclient.get().responseTime.set(System.currentTimeMillis());
                        // -1 is logged when parseNetworkResponse has not stored a response.
                        int responseCode = cclient.get().httpResponse == null ? -1 : cclient.get().httpResponse.statusCode;
                        // A null response comes from an empty body, which parseNetworkResponse
                        // turns into a successful null result rather than an error.
                        if (response != null) {
                            long millis = System.currentTimeMillis() - cclient.get().requestStart.get();
                            Logger.verbose(getLogTag(), "HTTP " + responseCode + " - " + path + " - took " + millis / 1000F + " sec");
                            if (responseListener != null) {
                                responseListener.onResponse(response);
                            }
                        } else {
                            Logger.info(getLogTag(), "no valid JSON response received. HTTP status code: " + responseCode + "\n URL: " + path);
                        }
                        if (afterCallback != null) {
                            afterCallback.run();
                        }
                    }
                }).start();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On the error path, responseListener is not called, but afterCallback still runs,
                // so callers get it on success and failure alike.
                RefCounter.instance.decrement("http.req.now");
                RefCounter.instance.increment("http.req.fail");
                Logger.info(ApiJsonRequest.getLogTag(), "Unexpected HTTP response for URL " + path + ", error: " + error);
                if (afterCallback != null) {
                    afterCallback.run();
                }

            }
        }, cclient);
    }

    /**
     * Maps Volley's Request.Method codes 0 to 7 to names for logging. Any other code, such as -1,
     * yields an empty string.
     */
    public static String methodName(int methodCode) {
        switch (methodCode) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
            default:
                return "";
        }
    }

    /**
     * The body, when not null, is handed to JsonRequest as the request body.
     */
    public ApiJsonRequest(int method, String path, @Nullable String body, @Nullable NestedDataMap headers, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, AtomicReference<ApiJsonRequest> client) {
        super(method, path, body, responseListener, errorListener);

        // retry policy: 60 s timeout, 1 retry, backoff multiplier 1.0
        setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        this.extraHeaders = headers;

        // The start time is taken at construction, so the logged duration includes the time spent
        // waiting in the queue.
        requestStart.set(System.currentTimeMillis());
        // responses are not cached
        setShouldCache(false);
        // Publishing this request lets the listeners passed to super, which were built before the
        // request existed, find it.
        if (client != null) {
            client.set(this);
        }
    }

    // parses the response body as JSON and keeps the raw response
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Stored before parsing so the success listener can report the HTTP status code.
        httpResponse = response;
        try {
            // The charset comes from the Content-Type header, defaulting to utf-8. A null or
            // zero-length body becomes null instead of failing JSON parsing.
            String json = response.data != null && response.data.length != 0
                    ? new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"))
                    : null;
            return Response.success(
                    json != null ? new JSONObject(json) : (JSONObject) null,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both kinds of failure become a ParseError, which Volley delivers to the error
            // listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    // conditional request headers when known, otherwise no caching
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so extraHeaders is never changed.
        Map<String, String> headers = new HashMap<>();
        if (extraHeaders != null) {
            // Only these two lowercase keys are copied from extraHeaders; any other entry is
            // ignored.
            String ifNoneMatch = (String) extraHeaders.getStringValue("if-none-match");
            if (ifNoneMatch != null) {
                headers.put("if-none-match", ifNoneMatch);
            }
            String ifModifiedSince = extraHeaders.getStringValue("if-modified-since");
            if (ifModifiedSince != null) {
                headers.put("if-modified-since", ifModifiedSince);
            }
        } else {
            // no-cache is sent only when extraHeaders is null. A non-null map lacking both keys
            // results in no headers at all.
            headers.put("Cache-Control", "no-cache");
        }
        return headers;
    }

}
