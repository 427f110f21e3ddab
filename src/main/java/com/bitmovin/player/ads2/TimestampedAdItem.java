/*
 * Pairs an ad controller with the wall-clock time in milliseconds, from System.currentTimeMillis,
 * at which the wrapper was constructed.
 */
package com.bitmovin.player.ads2;

class TimestampedAdItem {
    private AdItemController adItem;
    private long createdAt;

    public TimestampedAdItem(AdItemController adItem) {
        this.adItem = adItem;
        this.createdAt = System.currentTimeMillis();
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public AdItemController getAdItem() {
        return this.adItem;
    }
}
