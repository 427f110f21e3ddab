package de.daltalix.lib;

import android.content.Context;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

import analytics.daltalix.InstallationId;
import analytics.daltalix.IolStats;
import analytics.daltalix.SessionType;

/**
 * Builds the request that carries one batch of events to the measurement server: the client,
 * the library, the offer of the session, the stats and the events.
 */
public final class DispatchRequestBuilder {

    private final Context context;
    private final SessionType sessionType;
    private final JSONObject request = new JSONObject();

    public DispatchRequestBuilder(Context context, SessionType sessionType) {
        this.context = context;
        this.sessionType = sessionType;
    }

    /**
     * The client: platform, system version, device and the installation id.
     */
    public DispatchRequestBuilder addClient() throws JSONException {
        JSONObject client = new JSONObject();
        client.put("platform", "android");
        client.put("osVersion", Build.VERSION.RELEASE);
        client.put("deviceName", Build.MODEL);
        client.put("timezone", TimeZone.getDefault().getID());
        JSONObject uuids = new JSONObject();
        uuids.put("installationId", InstallationId.getInstallationId(context));
        client.put("uuids", uuids);
        request.put("client", client);
        return this;
    }

    /**
     * The library and the app it runs in.
     */
    public DispatchRequestBuilder addLibrary() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("sessionType", sessionType.state);
        library.put("package", context.getPackageName());
        request.put("library", library);
        return this;
    }

    /**
     * The offer the session was started with.
     */
    public DispatchRequestBuilder addOfferIdentifier() throws JSONException {
        request.put("offerIdentifier", Session.getSessionInstance(sessionType).getOfferIdentifier());
        return this;
    }

    /**
     * The events dropped unsent so far.
     */
    public DispatchRequestBuilder addStats() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("droppedEvents", IolStats.loadStats(context, sessionType).getDroppedEvents());
        request.put("stats", stats);
        return this;
    }

    public DispatchRequestBuilder addEvents(JSONArray events) throws JSONException {
        request.put("events", events);
        return this;
    }

    public JSONObject build() {
        return request;
    }
}
