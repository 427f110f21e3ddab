// Stand-in for the AppNexus SDK's AdView: an empty view for an ad. No ad server is reached here:
// every load answers "unable to fill" to the listener, on the main thread.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String creativeId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public boolean loadAd() {
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL);
            }
        });
        return true;
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void activityOnPause() {
    }

    public void activityOnResume() {
    }

    public void activityOnDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
