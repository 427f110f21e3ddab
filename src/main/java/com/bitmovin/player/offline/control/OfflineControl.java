/*
 * Interface for finishing, reporting progress or coded errors, and pausing, restarting or stopping
 * work.
 */
package com.bitmovin.player.offline.control;

public interface OfflineControl {

    void finish();

    void updateProgress(float progress);

    void reportError(int errorCode, String... errorMessage);

    void pause();

    void restart();

    void stop();

}
