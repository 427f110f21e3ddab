package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.advertising.AdSourceType;
import com.bitmovin.player.model.advertising.Ad;

/**
 * This event gets fired when a playlist item (ad) starts playing.
 */
public class AdStartedEvent extends AdEvent {

    public AdSourceType clientType;
    public String clickThroughUrl;
    /**
     * Zero-based: the second ad in the queue has index 1.
     */
    public int indexInQueue;
    public double duration;
    /**
     * Offset into the main stream; 0 means the ad plays before any content.
     */
    public double timeOffset;
    public String position;
    /**
     * In seconds; for example 5.0 means the ad may be skipped five seconds in.
     */
    public double skipOffset;

    /**
     * Deprecated form; it forwards every value and passes null for the Ad.
     */
    @Deprecated
    public AdStartedEvent(AdSourceType clientType, String clickThroughUrl, int indexInQueue, double duration, double timeOffset, String position, double skipOffset) {
        this(clientType, clickThroughUrl, indexInQueue, duration, timeOffset, position, skipOffset, null);
    }

    /**
     * Only the Ad goes to AdEvent; the other values are stored as given, without range or null
     * checks.
     */
    public AdStartedEvent(AdSourceType clientType, String clickThroughUrl, int indexInQueue, double duration, double timeOffset, String position, double skipOffset, Ad ad) {
        super(ad);
        this.clientType = clientType;
        this.clickThroughUrl = clickThroughUrl;
        this.indexInQueue = indexInQueue;
        this.duration = duration;
        this.timeOffset = timeOffset;
        this.position = position;
        this.skipOffset = skipOffset;
    }

    /**
     * The click through URL of the Ad.
     */
    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    /**
     * The client type of the Ad.
     */
    public AdSourceType getClientType() {
        return clientType;
    }

    /**
     * The duration of the Ad in seconds.
     */
    public double getDuration() {
        return duration;
    }

    /**
     * The index of the Ad in the array of ads, starting with {@code 0}.
     */
    public int getIndexInQueue() {
        return indexInQueue;
    }

    /**
     * The position of the Ad in the playback stream.
     */
    public String getPosition() {
        return position;
    }

    /**
     * The skip offset of the linear ad in seconds.
     */
    public double getSkipOffset() {
        return skipOffset;
    }

    /**
     * The time offset of the Ad in the playback stream.
     * This is the time when the Ad should be played inside the whole stream.
     * If this would be {@code 0}, then the Ad would be played at the very beginning of the stream.
     */
    public double getTimeOffset() {
        return timeOffset;
    }
}
