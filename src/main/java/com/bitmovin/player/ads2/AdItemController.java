/*
 * Tracks one scheduled AdItem through loading and playback: it keeps the item's chosen source
 * index, load flags, AdPlayerState and the AdsManager currently attached. setAdsManager registers
 * two internal listeners on the manager. They react to AD_BREAK_READY and AD_BREAK_FETCH_ERROR by
 * updating the break and the started flags, then forward every event to the listeners registered
 * through the add methods. The listener returned by getErrorEventListener fans player errors out
 * in the same way. setState notifies the AdStateListener observers, and resolveAdTime turns the
 * item's position string into seconds through AdTimeParser, caching the result per content
 * duration.
 */
package com.bitmovin.player.ads2;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.advertising.AdConfig;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.advertising.AdTag;
import com.bitmovin.player.api.advertising.AdTagType;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.diagnostics.PlayerWarningListener;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@VisibleForTesting(
    otherwise = 3
)
public class AdItemController {
    private static final Logger LOGGER = LoggerFactory.getLogger(AdItemController.class);
    private final AdItem adItem;
    private final PlayerWarningListener warningReporter;
    private AdConfig adConfig;
    private SourceConfig sourceConfig;
    private AdsManager adsManager;
    private AdPlayerState state;
    private boolean loaded;
    private boolean adPlaybackStarted;
    private boolean adBreakStarted;
    /**
     * Holds the content duration last passed to resolveAdTime, not an ad position. It is the cache
     * key for adPosition and is also the time given to post-roll breaks in applyAdBreakParams.
     */
    private double lastAdPosition;
    private double adPosition;
    private int adIndex;
    private AdBreak adBreak;
    private Ad ad;
    /**
     * These are HashSets, so dispatch order is unspecified and an equal listener added twice is
     * called once. Adding or removing a listener from inside a callback can make the running
     * iteration fail with ConcurrentModificationException.
     */
    private final Set<AdStateListener> observers;
    private final Set<AdEventListener> adEventListeners;
    private final Set<AdErrorListener> adErrorListeners;
    private final Set<EventListener<PlayerEvent.Error>> errorListeners;
    /**
     * Forwards a player error to each listener added with addErrorListener. clearErrorListeners
     * empties that set but does not detach this object from wherever it was registered.
     */
    private final EventListener<PlayerEvent.Error> errorListener = new EventListener<PlayerEvent.Error>() {
        @Override
        public void onEvent(PlayerEvent.Error event) {
            Iterator iterator = AdItemController.this.errorListeners.iterator();

            while (iterator.hasNext()) {
                EventListener listener = (EventListener) iterator.next();
                listener.onEvent(event);
            }

        }
    };
    /**
     * On AD_BREAK_READY the new AdBreak is built before the flag is set, so the listeners called
     * below already see it through getAdBreak. A failed break fetch sets adPlaybackStarted even
     * though no ad will play. Every event, handled here or not, is then forwarded to
     * adEventListeners.
     */
    private final AdEventListener adEventListener = new AdEventListener() {
        public void onAdEvent(AdEvent event) {
            switch (event.getType()) {
                case AD_BREAK_READY:
                    AdItemController.this.applyAdBreakParams(event.getAdData());
                    AdItemController.this.adBreakStarted = true;
                    break;
                case AD_BREAK_FETCH_ERROR:
                    AdItemController.LOGGER.debug("An ad break fetch error occurred. The ad break will not play back any ads.");
                    AdItemController.this.warningReporter.onPlayerWarning(PlayerWarningCode.AdBreakFetchingFailed, "An ad break fetch error occurred. The ad break will not play back any ads.");
                    AdItemController.this.adPlaybackStarted = true;
            }

            Iterator iterator = AdItemController.this.adEventListeners.iterator();

            while (iterator.hasNext()) {
                AdEventListener listener = (AdEventListener) iterator.next();
                listener.onAdEvent(event);
            }

        }
    };
    private final AdErrorListener adErrorListener = new AdErrorListener() {
        public void onAdError(AdErrorEvent event) {
            Iterator iterator = AdItemController.this.adErrorListeners.iterator();

            while (iterator.hasNext()) {
                AdErrorListener listener = (AdErrorListener) iterator.next();
                listener.onAdError(event);
            }

        }
    };

    public AdItemController(AdItem adItem, PlayerWarningListener warningReporter) {
        this.adItem = adItem;
        this.warningReporter = warningReporter;
        this.adIndex = 0;
        // Uses the smallest positive double as the initial cache key. The first resolveAdTime call
        // with any ordinary duration, 0 included, therefore computes adPosition instead of
        // returning its default of 0.0.
        this.lastAdPosition = 4.9E-324D;
        this.state = AdPlayerState.NOT_LOADED;
        this.observers = new HashSet();
        this.adEventListeners = new HashSet();
        this.adErrorListeners = new HashSet();
        this.errorListeners = new HashSet();
        this.adBreak = null;
        this.adConfig = null;
        this.ad = null;
        this.loaded = false;
    }

    private void notifyStateChanged() {
        Iterator iterator = this.observers.iterator();

        while (iterator.hasNext()) {
            AdStateListener listener = (AdStateListener) iterator.next();
            listener.onAdStateChanged(this, this.state);
        }

    }

    public AdConfig getAdConfig() {
        return this.adConfig;
    }

    public AdItem getAdItem() {
        return this.adItem;
    }

    public AdPlayerState getState() {
        return this.state;
    }

    public AdsManager getAdsManager() {
        return this.adsManager;
    }

    public SourceConfig getSourceConfig() {
        return this.sourceConfig;
    }

    public EventListener<PlayerEvent.Error> getErrorEventListener() {
        return this.errorListener;
    }

    public int getAdIndex() {
        return this.adIndex;
    }

    public int getSourceCount() {
        return this.adItem.getSources().length;
    }

    /**
     * Moves to the next source only while one remains. With three sources the index goes 0, 1, 2;
     * the call at 2 returns false and leaves the index there. Nothing here resets it.
     */
    public boolean advanceSource() {
        if (this.getAdIndex() < this.getSourceCount() - 1) {
            ++this.adIndex;
            return true;
        } else {
            return false;
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Without an AdsManager the answer is false, so "no cue points" is reported only once a
     * manager exists and lists none.
     */
    public boolean hasNoCuePoints() {
        AdsManager adsManager = this.getAdsManager();
        return adsManager == null ? false : this.getAdsManager().getAdCuePoints().size() == 0;
    }

    public boolean isAdPlaybackStarted() {
        return this.adPlaybackStarted;
    }

    public boolean isAdBreakStarted() {
        return this.adBreakStarted;
    }

    public void resetAdPlaybackStarted() {
        this.adPlaybackStarted = false;
    }

    public void resetAdBreakStarted() {
        this.adBreakStarted = false;
    }

    public AdBreak getAdBreak() {
        return this.adBreak;
    }

    public Ad getAd() {
        return this.ad;
    }


    public void removeObserver(AdStateListener listener) {
        this.observers.remove(listener);
    }

    public void clearErrorListeners() {
        this.errorListeners.clear();
    }

    public void addObserver(AdStateListener listener) {
        this.observers.add(listener);
    }

    public void addAdEventListener(AdEventListener listener) {
        this.adEventListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorListener listener) {
        this.adErrorListeners.add(listener);
    }

    public void addErrorListener(EventListener<PlayerEvent.Error> listener) {
        this.errorListeners.add(listener);
    }

    public void setAdBreak(AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    /**
     * If a break is already set, the ad is appended to that break's ad list unless an equal ad is
     * already in it. Call setAdBreak first, or the ad is recorded in no break. A null ad clears
     * the current ad and touches no list.
     */
    public void setAd(Ad ad) {
        this.ad = ad;
        if (this.ad != null && this.adBreak != null) {
            List<Ad> ads = this.adBreak.getAds();
            if (!ads.contains(ad)) {
                ads.add(ad);
            }
        }

    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setSourceConfig(SourceConfig sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Detaches this controller's two listeners from the previous manager before switching, so
     * events from a replaced manager no longer reach the listener sets. Both started flags are
     * reset for the new manager, and passing null leaves no manager attached.
     */
    public void setAdsManager(AdsManager adsManager) {
        if (this.adsManager != null) {
            this.adsManager.removeAdEventListener(this.adEventListener);
            this.adsManager.removeAdErrorListener(this.adErrorListener);
        }

        this.adsManager = adsManager;
        this.adBreakStarted = false;
        this.adPlaybackStarted = false;
        if (adsManager != null) {
            adsManager.addAdEventListener(this.adEventListener);
            this.adsManager.addAdErrorListener(this.adErrorListener);
        }

    }

    /**
     * Recomputes only when the duration differs from the one used last time. For example, a
     * position of "50%" gives 30.0 for duration 60, and a later call with 60 returns the cached
     * 30.0 without parsing.
     */
    public double resolveAdTime(double duration) {
        if (this.lastAdPosition != duration) {
            this.lastAdPosition = duration;
            this.adPosition = AdTimeParser.parseTime(this.adItem.getPosition(), duration);
        }

        return this.adPosition;
    }

    /**
     * Observers are notified only on a real change, so setting the same state twice sends no
     * second notification.
     */
    public void setState(AdPlayerState state) {
        if (this.state != state) {
            this.state = state;
            this.notifyStateChanged();
        }

    }

    /**
     * True when the loaded flag and the presence of a view agree: loaded with a view, or not
     * loaded with none. Loaded without a view, or a view before loading, gives false.
     */
    public boolean isRenderable(@Nullable ViewGroup view) {
        return this.isLoaded() && view != null || !this.isLoaded() && view == null;
    }

    /**
     * Reads adBreakTime from the ad data. A missing key, a null value or an unparsable string
     * leaves it at 0, which is treated as a pre-roll; a parse failure is also reported as a
     * warning.
     */
    private void applyAdBreakParams(Map adData) {
        double adBreakTime = 0.0D;
        if (adData != null && adData.containsKey("adBreakTime")) {
            String adBreakTimeAsString = (String) adData.get("adBreakTime");
            if (adBreakTimeAsString != null) {
                try {
                    adBreakTime = Double.parseDouble(adBreakTimeAsString);
                } catch (NumberFormatException e) {
                    String message = "Couldn\'t convert adBreakTime string to double. Value: " + adBreakTime;
                    this.warningReporter.onPlayerWarning(PlayerWarningCode.AdvertisingGeneral, message);
                    LOGGER.debug(message);
                }
            }
        }

        // 0 means pre-roll, and -1 means post-roll placed at the last duration seen by
        // resolveAdTime. Any other value becomes the position string with six decimals under
        // Locale.ROOT, so 15.5 becomes "15.500000" and the decimal separator is always a point.
        String position = "pre";
        if (adBreakTime == 0.0D) {
            position = "pre";
        } else if (adBreakTime == -1.0D) {
            adBreakTime = this.lastAdPosition;
            position = "post";
        } else {
            position = String.format(Locale.ROOT, "%f", adBreakTime);
        }

        // Each call creates a new break with a random UUID id and an empty VAST tag, replacing any
        // break set before.
        this.setAdBreak(new DefaultImaAdBreak(UUID.randomUUID().toString(), adBreakTime, position, new AdTag("", AdTagType.Vast)));
    }
}
