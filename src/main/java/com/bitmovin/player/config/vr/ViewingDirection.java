/*
 * Holds a viewing direction as pitch, roll and yaw in degrees. update normalizes the values,
 * wrapping roll and yaw into [0, 360) and folding pitch into [-90, 90]. The constructor routes
 * through update, so a newly built instance starts out normalized.
 */
package com.bitmovin.player.config.vr;

import com.google.gson.annotations.SerializedName;

public class ViewingDirection {
    @SerializedName("roll")
    public double roll;
    @SerializedName("pitch")
    public double pitch;
    @SerializedName("yaw")
    public double yaw;

    public ViewingDirection(double pitch, double roll, double yaw) {
        update(pitch, roll, yaw);
    }

    public static double normalize(double degree) {
        // Java's % keeps the sign of the dividend, so -30 % 360 is -30, and adding 360 gives 330.
        double absolute = degree % 360.0;
        if (absolute < 0.0) {
            absolute += 360.0;
        }
        return absolute;
    }

    public static double normalizePitch(double pitch) {
        double halfWave = pitch % 180.0;
        boolean negativeSign = halfWave < 0.0;
        double absolute = Math.abs(halfWave);
        // Folds angles that go past vertical back toward it: 120 gives 90 - 120 % 90 = 60, while
        // 90 itself stays 90. The sign taken from halfWave is applied again afterwards.
        if (absolute > 90.0) {
            absolute = 90.0 - absolute % 90.0;
        }
        return (negativeSign) ? -absolute : absolute;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }

    public void update(double pitch, double roll, double yaw) {
        this.pitch = normalizePitch(pitch);
        this.roll = normalize(roll);
        this.yaw = normalize(yaw);
    }
}
