// Stand-in for the Outbrain SDK's OutbrainSettings: the settings the SDK's parts share; config is
// what the widget loader is started with.
package com.outbrain.OBSDK.settings;

import java.util.HashMap;
import java.util.Map;

public class OutbrainSettings {
    public final Map<String, String> config = new HashMap<>();
}
