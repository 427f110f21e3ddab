// Stand-in for the AppNexus SDK's ANClickThroughAction: what a banner click does.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER,
    OPEN_DEVICE_BROWSER,
    RETURN_URL
}
