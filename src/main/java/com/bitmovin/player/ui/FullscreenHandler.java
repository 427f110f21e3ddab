package com.bitmovin.player.ui;

/**
 * Provides the default ui with a facility to interact with the surrounding application with
 * respect to fullscreen events.
 */
public interface FullscreenHandler {

    /**
     * Whether the application is in fullscreen mode.
     */
    boolean isFullScreen();

    /**
     * Must hook this method to the activities onPause method.
     */
    void onPause();

    /**
     * Must hook this method to the activities onResume method.
     */
    void onResume();

    /**
     * Must hook this method to the activities onDestroy method.
     */
    void onDestroy();

    /**
     * Called whenever the fullscreen is requested.
     */
    void onFullscreenRequested();

    /**
     * Called whenever the fullscreen exit is requested.
     */
    void onFullscreenExitRequested();
}
