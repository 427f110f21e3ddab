// Stand-in for the Braze SDK's BrazeProperties: the properties of a custom event.
package com.braze.models.outgoing;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrazeProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public BrazeProperties(Map<String, ?> properties) {
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
