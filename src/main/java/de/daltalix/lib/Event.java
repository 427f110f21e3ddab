package de.daltalix.lib;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the events the measurement library logs: an identifier, a state, a category, a comment
 * and optional parameters. stampCreationTime(context) stamps the creation time before the event is
 * logged.
 */
public abstract class Event {

    private String identifier;
    private String state;
    private String category;
    private String comment;
    private Map<String, String> parameter;
    private long createdAt;

    /**
     * The name of the event type, e.g. "document".
     */
    public abstract String getEventType();

    protected void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    protected void setState(String state) {
        this.state = state;
    }

    protected void setCategory(String category) {
        this.category = category;
    }

    protected void setComment(String comment) {
        this.comment = comment;
    }

    protected void setParameter(Map<String, String> parameter) {
        this.parameter = parameter;
    }

    /**
     * Creation time in seconds since the epoch.
     */
    public void stampCreationTime(Context context) {
        createdAt = System.currentTimeMillis() / 1000L;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getState() {
        return state;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("identifier", identifier);
        json.put("state", state);
        if (category != null) {
            json.put("category", category);
        }
        if (comment != null) {
            json.put("comment", comment);
        }
        if (parameter != null && !parameter.isEmpty()) {
            json.put("parameter", new JSONObject(parameter));
        }
        json.put("createdAt", createdAt);
        return json;
    }
}
