/*
 * Orders AdItemController objects by their resolved ad time for one content duration, with nulls
 * sorting first.
 */
package com.bitmovin.player.ads2;

import java.util.Comparator;

class AdPositionComparator implements Comparator<AdItemController> {
    private double position;

    public AdPositionComparator(double position) {
        this.position = position;
    }

    /**
     * Differences are scaled to milliseconds and cut to int, so times less than 1 ms apart compare
     * equal (10.0004 s against 10.0 s gives 0). Resolving also updates each controller's cached
     * time for this position.
     */
    public int compare(AdItemController itemController, AdItemController itemController1) {
        if (itemController == null && itemController1 == null) {
            return 0;
        } else if (itemController == null) {
            return -1;
        } else {
            return itemController1 == null ? 1 : (int) ((itemController.resolveAdTime(this.position) - itemController1.resolveAdTime(this.position)) * 1000.0D);
        }
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getPosition() {
        return this.position;
    }
}
