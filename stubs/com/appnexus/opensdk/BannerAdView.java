// Stand-in for the AppNexus SDK's BannerAdView: keeps the request settings a banner is given;
// loading reports no fill (see AdView).
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BannerAdView extends AdView {
    private int memberId;
    private String inventoryCode;
    private ArrayList<AdSize> adSizes = new ArrayList<>();
    private final Map<String, ArrayList<String>> customKeywords = new LinkedHashMap<>();
    private int autoRefreshInterval;
    private boolean shouldServePSAs;
    private boolean expandsToFitScreenWidth;
    private boolean resizeAdToFitContainer;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private int publisherId;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
        this.memberId = memberId;
        this.inventoryCode = inventoryCode;
    }

    public int getMemberID() {
        return memberId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setAdSizes(ArrayList<AdSize> adSizes) {
        this.adSizes = adSizes;
    }

    public ArrayList<AdSize> getAdSizes() {
        return adSizes;
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public Map<String, ArrayList<String>> getCustomKeywords() {
        return customKeywords;
    }

    public int getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    /**
     * Stores any value as given, unlike the AppNexus SDK, which raises a positive interval shorter
     * than its 15-second minimum to that minimum; this stub runs no refresh at all, so the value
     * is only read back.
     */
    public void setAutoRefreshInterval(int autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public boolean getShouldServePSAs() {
        return shouldServePSAs;
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public boolean getExpandsToFitScreenWidth() {
        return expandsToFitScreenWidth;
    }

    public void setExpandsToFitScreenWidth(boolean expandsToFitScreenWidth) {
        this.expandsToFitScreenWidth = expandsToFitScreenWidth;
    }

    public boolean getResizeAdToFitContainer() {
        return resizeAdToFitContainer;
    }

    public void setResizeAdToFitContainer(boolean resizeAdToFitContainer) {
        this.resizeAdToFitContainer = resizeAdToFitContainer;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void setClickThroughAction(ANClickThroughAction clickThroughAction) {
        this.clickThroughAction = clickThroughAction;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }
}
