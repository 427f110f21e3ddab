// Stand-in for the Braze SDK's BrazeUser: the current user's id and custom attributes, kept here.
package com.braze;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrazeUser {
    private final String userId;
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();

    BrazeUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public synchronized boolean setCustomAttribute(String key, Object value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized Map<String, Object> getCustomAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customAttributes));
    }
}
