package de.daltalix.lib;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.daltalix.ProcessingResult;

/**
 * An event as the library queues, stores and sends it: the prepared event as JSON, with the
 * implementation that logged it and the outcome of preparing its data.
 */
public final class LoggedEvent {

    private final Event event;
    private final JSONObject json;

    public LoggedEvent(Event event, @Nullable String implementation, ProcessingResult processingResult) {
        this.event = event;
        JSONObject json;
        try {
            json = event.toJson();
            if (implementation != null) {
                json.put("implementation", implementation);
            }
            json.put("processingResult", processingResult.name());
        } catch (JSONException e) {
            json = new JSONObject();
        }
        this.json = json;
    }

    /**
     * The creation time of a stored event in seconds; 0 when it has none.
     */
    public static long getCreatedAt(JSONObject event) {
        return event.optLong("createdAt", 0L);
    }

    public String getIdentifier() {
        return event.getIdentifier();
    }

    public String getState() {
        return event.getState();
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
