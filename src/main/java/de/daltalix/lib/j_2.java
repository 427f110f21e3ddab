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
public final class j_2 {

    private final Context context;
    private final SessionType sessionType;
    private final JSONObject request = new JSONObject();

    public j_2(Context context, SessionType sessionType) {
        this.context = context;
        this.sessionType = sessionType;
    }

    /**
     * The client: platform, system version, device and the installation id.
     */
    public j_2 a() throws JSONException {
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
    public j_2 c() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("sessionType", sessionType.state);
        library.put("package", context.getPackageName());
        request.put("library", library);
        return this;
    }

    /**
     * The offer the session was started with.
     */
    public j_2 d() throws JSONException {
        request.put("offerIdentifier", Session.getSessionInstance(sessionType).getOfferIdentifier());
        return this;
    }

    /**
     * The events dropped unsent so far.
     */
    public j_2 e() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("droppedEvents", IolStats.loadStats(context, sessionType).getDroppedEvents());
        request.put("stats", stats);
        return this;
    }

    public j_2 b(JSONArray events) throws JSONException {
        request.put("events", events);
        return this;
    }

    public JSONObject j() {
        return request;
    }
}
