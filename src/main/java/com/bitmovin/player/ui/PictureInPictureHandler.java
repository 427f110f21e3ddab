package com.bitmovin.player.ui;

/**
 * Provides the default ui with a facility to interact with the surrounding application with
 * respect to picture in picture events.
 */
public interface PictureInPictureHandler {

    /**
     * Whether the application is in picture in picture mode.
     */
    boolean isPictureInPicture();

    /**
     * Whether the application can enter picture in picture mode.
     */
    boolean isPictureInPictureAvailable();

    /**
     * Called whenever the application should enter picture in picture mode.
     */
    void enterPictureInPicture();

    /**
     * Called whenever the application should exit picture in picture mode.
     */
    void exitPictureInPicture();
}
