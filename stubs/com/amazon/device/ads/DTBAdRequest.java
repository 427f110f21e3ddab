// Stand-in for the Amazon ads SDK's DTBAdRequest: no bid server is reached here, so every request
// answers "no fill".
package com.amazon.device.ads;

public class DTBAdRequest {
    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No ad to fill"));
    }
}
