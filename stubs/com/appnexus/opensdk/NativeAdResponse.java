// Stand-in for the AppNexus SDK's NativeAdResponse: a loaded native ad (none load here).
package com.appnexus.opensdk;

public interface NativeAdResponse {
}
