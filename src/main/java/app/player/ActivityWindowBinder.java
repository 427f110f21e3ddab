/*
 * Injects a CrashlyticsLogger into a BildVideoPlayerActivity by assigning its crashLogger field
 * directly.
 */
package app.player;

import de.callemex.android.app.video.BildVideoPlayerActivity;

import logging.CrashlyticsLogger;

public final class ActivityWindowBinder {
  public static void bindWindow(BildVideoPlayerActivity activity, CrashlyticsLogger playerConfig) {
    activity.crashLogger = playerConfig;
  }
}
