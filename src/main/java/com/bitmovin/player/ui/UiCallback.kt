package com.bitmovin.player.ui

/**
 * Callbacks for UI state changes.
 */
public interface UiCallback {
    /**
     * Called when the UI is ready
     */
    public fun uiReady()

    /**
     * Called with the width and height of the UI
     */
    public fun setUiSizes(
        width: Double,
        height: Double
    )

    /**
     * Called when an unsupported UI version is detected
     */
    public fun onUnsupportedUiVersionDetected()

}
