package com.bitmovin.player.config.drm;

/**
 * This callback is invoked when GA requests a new DRM license.
 */
public interface PrepareMessageCallback {
  /**
   * Called immediately before a request to a license server is made.
   *
   * @param message The raw bytes of the pssh and/or mediaBox message.
   */
  byte[] prepareMessage(byte[] message);
}
