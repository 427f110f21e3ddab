// Stand-in for the Outbrain SDK's ContentRequester: the SDK's recommendations request. The
// recommendations service can't be had, so no request is made.
package com.outbrain.OBSDK.content;

import android.content.Context;

import com.outbrain.OBSDK.settings.OutbrainSettings;

import java.util.Map;

public class ContentRequester {
    public static void request(Context context, OutbrainSettings settings, Map<String, String> trackingInfo) {
    }
}
